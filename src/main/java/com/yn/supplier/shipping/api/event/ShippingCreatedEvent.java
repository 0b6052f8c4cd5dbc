/*
 * Immutable event for a new shipping; its handler takes the id and reads supplierId from the
 * metadata.
 */
package com.yn.supplier.shipping.api.event;

import com.yn.supplier.shipping.api.value.ShippingItem;

import java.util.Set;

import lombok.Value;

@Value
public class ShippingCreatedEvent {
    String id;
    String orderId;
    String warehouseId;
    Set<ShippingItem> shippingItems;
}
