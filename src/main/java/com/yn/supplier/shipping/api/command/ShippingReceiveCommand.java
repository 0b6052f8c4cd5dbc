/*
 * Command to mark the shipping with this id as received.
 */
package com.yn.supplier.shipping.api.command;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ShippingReceiveCommand {
    private String id;
}
