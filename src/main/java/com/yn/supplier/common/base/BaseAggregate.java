/*
 * Holds the owning supplier id that authorization checks read from aggregates.
 */
package com.yn.supplier.common.base;

import lombok.Getter;

@Getter
public abstract class BaseAggregate {
    protected String supplierId;
}
