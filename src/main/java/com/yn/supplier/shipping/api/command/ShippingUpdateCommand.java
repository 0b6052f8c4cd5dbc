/*
 * Command replacing a shipping's item set; a null set passes through into the event unchanged.
 */
package com.yn.supplier.shipping.api.command;

import com.yn.supplier.shipping.api.value.ShippingItem;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ShippingUpdateCommand {
    private String id;
    private Set<ShippingItem> shippingItems;
}
