/*
 * Command to create a shipping; the aggregate constructor copies all four fields unchanged, item
 * set included, into the created event.
 */
package com.yn.supplier.shipping.api.command;

import com.yn.supplier.shipping.api.value.ShippingItem;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ShippingCreateCommand {
    private String id;
    private String orderId;
    private String warehouseId;
    private Set<ShippingItem> shippingItems;
}
