/*
 * Event-sourced shipping aggregate: each operation applies an event, and the @EventSourcingHandler
 * methods rebuild state from those events, both during apply and when the aggregate is reloaded.
 * The creating event's metadata supplies supplierId, which authorization later compares against.
 * After creation, only receipt and deletion change fields.
 */
package com.yn.supplier.shipping.domain;

import static org.axonframework.commandhandling.model.AggregateLifecycle.apply;
import static org.axonframework.commandhandling.model.AggregateLifecycle.markDeleted;

import com.yn.supplier.common.base.BaseAggregate;
import com.yn.supplier.common.base.BaseCommandHandler;
import com.yn.supplier.shipping.api.command.ShippingCreateCommand;
import com.yn.supplier.shipping.api.command.ShippingReceiveCommand;
import com.yn.supplier.shipping.api.command.ShippingRemoveCommand;
import com.yn.supplier.shipping.api.command.ShippingUpdateCommand;
import com.yn.supplier.shipping.api.event.ShippingCreatedEvent;
import com.yn.supplier.shipping.api.event.ShippingReceivedEvent;
import com.yn.supplier.shipping.api.event.ShippingRemovedEvent;
import com.yn.supplier.shipping.api.event.ShippingUpdatedEvent;

import org.axonframework.commandhandling.model.AggregateIdentifier;
import org.axonframework.eventsourcing.EventSourcingHandler;
import org.axonframework.messaging.MetaData;

/**
 * @Description 发货单聚合根
 */
public class Shipping extends BaseAggregate {
    @AggregateIdentifier
    private String id;
    /**
     * Set by the received event; it makes a repeated receive a no-op.
     */
    private boolean received;

    /**
     * The framework needs this no-arg constructor to build the aggregate before replaying its
     * events.
     */
    public Shipping() {
    }

    public Shipping(ShippingCreateCommand command, MetaData metaData) {
        apply(new ShippingCreatedEvent(command.getId(), command.getOrderId(), command.getWarehouseId(),
                command.getShippingItems()), metaData);
    }

    public void update(ShippingUpdateCommand command, MetaData metaData) {
        // Uses the id restored from the created event, not the command's id.
        apply(new ShippingUpdatedEvent(id, command.getShippingItems()), metaData);
    }

    public void remove(ShippingRemoveCommand command, MetaData metaData) {
        apply(new ShippingRemovedEvent(id), metaData);
    }

    public Boolean receive(ShippingReceiveCommand command, MetaData metaData) {
        // A repeated receive returns false without applying an event, so the stream gains nothing.
        if (received) {
            return false;
        }
        apply(new ShippingReceivedEvent(id), metaData);
        return true;
    }

    @EventSourcingHandler
    public void on(ShippingCreatedEvent event, MetaData metaData) {
        id = event.getId();
        // The metadata given to apply at creation decides the owner; for example, creating with
        // supplierId s1 stores s1 here.
        supplierId = (String) metaData.get(BaseCommandHandler.SUPPLIER_ID);
    }

    @EventSourcingHandler
    public void on(ShippingRemovedEvent event) {
        markDeleted();
    }

    @EventSourcingHandler
    public void on(ShippingReceivedEvent event) {
        received = true;
    }
}
