/*
 * Reacts to a newly created shipping by asking the order side to attach the shipping id to its
 * order, and ends the saga once that command succeeds.
 */
package com.yn.supplier.shipping.domain;

import com.yn.supplier.common.util.LogUtils;
import com.yn.supplier.infrastructure.gateway.MetaDataGateway;
import com.yn.supplier.order.api.command.OrderShippingAttachCommand;
import com.yn.supplier.shipping.api.event.ShippingCreatedEvent;
import com.yn.supplier.shipping.api.value.ShippingItem;

import java.util.Set;

import org.axonframework.eventhandling.saga.SagaEventHandler;
import org.axonframework.eventhandling.saga.SagaLifecycle;
import org.axonframework.eventhandling.saga.StartSaga;
import org.axonframework.messaging.MetaData;
import org.axonframework.spring.stereotype.Saga;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * @Description 创建发货单
 */
@Saga
public class ShippingCreateSaga {
    @Autowired
    private transient MetaDataGateway commandGateway;

    private String orderId;
    private String shippingId;
    private String warehouseId;
    private Set<ShippingItem> shippingItems;
    /**
     * Becomes true when sending the attach command throws; it is saga state like the fields above.
     */
    private Boolean needRetry = false;

    @StartSaga
    @SagaEventHandler(associationProperty = "id")
    public void handle(ShippingCreatedEvent event) {
        // Reset first, then copy the event data, because trySendCommand builds the command from
        // orderId and shippingId and needs them set.
        needRetry = false;
        shippingId = event.getId();
        orderId = event.getOrderId();
        warehouseId = event.getWarehouseId();
        shippingItems = event.getShippingItems();

        trySendCommand();
    }

    private void trySendCommand() {
        OrderShippingAttachCommand command = new OrderShippingAttachCommand();
        command.setId(orderId);
        command.setShippingId(shippingId);
        try {
            // sendAndWait blocks until the command is handled, so a failure surfaces here as an
            // exception caught below.
            commandGateway.sendAndWait(command, MetaData.emptyInstance());
            // Ending only after success means a failed send leaves the saga open and still
            // associated with this shipping id.
            SagaLifecycle.end();
        } catch (Exception e) {
            needRetry = true;
            e.printStackTrace();
            LogUtils.error("Send OrderShippingAttachCommand Failed:", e);
        }
    }
}
