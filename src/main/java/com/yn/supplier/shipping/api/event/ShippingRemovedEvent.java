/*
 * Immutable event whose replay marks the shipping aggregate deleted.
 */
package com.yn.supplier.shipping.api.event;

import lombok.Value;

@Value
public class ShippingRemovedEvent {
    String id;
}
