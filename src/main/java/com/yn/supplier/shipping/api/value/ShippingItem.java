/*
 * Immutable product id and quantity pair; value equality decides set membership.
 */
package com.yn.supplier.shipping.api.value;

import lombok.Value;

@Value
public class ShippingItem {
    String productId;
    Integer quantity;
}
