/*
 * Drives the shipping aggregate through the metadata gateway and checks the results by reading
 * events straight from the in-memory storage engine. Each test uses its own aggregate id, so
 * events left by other tests in the shared context never shift the sequence numbers it reads.
 * Creation is also checked to attach the shipping to its order.
 */
package com.yn.supplier.shipping.domain;

import static org.junit.jupiter.api.Assertions.*;

import com.yn.supplier.infrastructure.gateway.MetaDataGateway;
import com.yn.supplier.order.domain.OrderHandler;
import com.yn.supplier.shipping.api.command.*;
import com.yn.supplier.shipping.api.event.*;
import java.util.Set;
import org.axonframework.config.SagaConfiguration;
import org.axonframework.eventhandling.saga.AssociationValue;
import org.axonframework.eventsourcing.AggregateDeletedException;
import org.axonframework.eventsourcing.eventstore.EventStorageEngine;
import org.axonframework.messaging.MetaData;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class ShippingJobsTest {
    /**
     * Metadata for supplier s1, the owner of every shipping these tests create.
     */
    static final MetaData S1 = MetaData.with("supplierId", "s1");
    @Autowired MetaDataGateway gateway;
    @Autowired EventStorageEngine engine;

    Object send(Object command, MetaData metaData) {
        return gateway.sendAndWait(command, metaData);
    }

    void create(String id) {
        send(new ShippingCreateCommand(id, "o" + id, "w1", Set.of()), S1);
    }

    /**
     * Returns the payload of the first event at or after the given sequence number of that
     * aggregate.
     */
    Object payload(String id, int sequence) {
        return engine.readEvents(id, sequence).next().getPayload();
    }

    @Test
    void createAndAttach(@Autowired OrderHandler orders, @Autowired SagaConfiguration<ShippingCreateSaga> saga) {
        create("a");
        // Creation is sequence 0, and the order id is built as o plus the shipping id.
        assertEquals(new ShippingCreatedEvent("a", "oa", "w1", Set.of()), payload("a", 0));
        assertTrue(orders.isAttached("oa", "a"));
        // No saga stays associated with id a once the attachment has completed.
        assertTrue(saga.getSagaRepository().find(new AssociationValue("id", "a")).isEmpty());
    }

    @Test
    void updateAndReceive() {
        create("b");
        send(new ShippingUpdateCommand("b", null), S1);
        assertEquals(new ShippingUpdatedEvent("b", null), payload("b", 1));
        // The update took sequence 1, and the first receive writes sequence 2 and returns true.
        // The repeat returns false and writes nothing, so nothing exists from sequence 3 on.
        assertEquals(true, send(new ShippingReceiveCommand("b"), S1));
        assertEquals(false, send(new ShippingReceiveCommand("b"), S1));
        assertFalse(engine.readEvents("b", 3).hasNext());
    }

    @Test
    void refusalAndRemove() {
        create("c");
        MetaData s2 = MetaData.with("supplierId", "s2");
        // Supplier s2 is refused, and empty metadata fails on the null check.
        assertThrows(SecurityException.class, () -> send(new ShippingUpdateCommand("c", null), s2));
        assertThrows(SecurityException.class, () -> send(new ShippingRemoveCommand("c"), s2));
        assertThrows(SecurityException.class, () -> send(new ShippingReceiveCommand("c"), MetaData.emptyInstance()));
        send(new ShippingRemoveCommand("c"), S1);
        assertEquals(new ShippingRemovedEvent("c"), payload("c", 1));
        // Loading the removed aggregate fails with AggregateDeletedException.
        assertThrows(AggregateDeletedException.class, () -> send(new ShippingReceiveCommand("c"), S1));
    }
}
