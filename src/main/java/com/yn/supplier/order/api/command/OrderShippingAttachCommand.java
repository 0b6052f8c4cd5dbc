/*
 * Command payload naming a target id and a shipping id to attach.
 */
package com.yn.supplier.order.api.command;

import lombok.Data;

@Data
public class OrderShippingAttachCommand {
    private String id;
    private String shippingId;
}
