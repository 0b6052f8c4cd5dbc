/*
 * Immutable event that sets the shipping's received flag when replayed.
 */
package com.yn.supplier.shipping.api.event;

import lombok.Value;

@Value
public class ShippingReceivedEvent {
    String id;
}
