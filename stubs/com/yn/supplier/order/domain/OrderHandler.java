// Stand-in for the order side, which this repository does not hold.
package com.yn.supplier.order.domain;

import com.yn.supplier.order.api.command.OrderShippingAttachCommand;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.axonframework.commandhandling.CommandHandler;
import org.springframework.stereotype.Component;

@Component
public class OrderHandler {
    private final Set<List<String>> attached = ConcurrentHashMap.newKeySet();

    @CommandHandler
    public void handle(OrderShippingAttachCommand command) {
        attached.add(List.of(command.getId(), command.getShippingId()));
    }

    public boolean isAttached(String orderId, String shippingId) {
        return attached.contains(List.of(orderId, shippingId));
    }
}
