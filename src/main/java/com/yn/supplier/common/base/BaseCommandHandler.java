/*
 * Lets only the supplier that owns an aggregate act on it, by comparing the command's supplierId
 * metadata with the aggregate's.
 */
package com.yn.supplier.common.base;

import org.axonframework.commandhandling.model.Aggregate;
import org.axonframework.messaging.MetaData;

/**
 * @Description 命令处理基类
 */
public abstract class BaseCommandHandler {
    public static final String SUPPLIER_ID = "supplierId";

    protected void checkAuthorization(Aggregate<? extends BaseAggregate> target, MetaData metaData) {
        Object supplierId = metaData.get(SUPPLIER_ID);
        // A missing id or s2 against an aggregate owned by s1 both throw.
        if (supplierId == null || !supplierId.equals(target.invoke(BaseAggregate::getSupplierId))) {
            throw new SecurityException("Unauthorized supplier: " + supplierId);
        }
    }
}
