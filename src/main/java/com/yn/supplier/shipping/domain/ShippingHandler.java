/*
 * Routes shipping commands to the event-sourced Shipping aggregate. Creation builds a new
 * aggregate through the repository. Update, remove and receive load it by the command's id, call
 * checkAuthorization with the caller's metadata, then run the matching aggregate method.
 */
package com.yn.supplier.shipping.domain;

import com.yn.supplier.common.base.BaseCommandHandler;
import com.yn.supplier.shipping.api.command.ShippingCreateCommand;
import com.yn.supplier.shipping.api.command.ShippingReceiveCommand;
import com.yn.supplier.shipping.api.command.ShippingRemoveCommand;
import com.yn.supplier.shipping.api.command.ShippingUpdateCommand;

import org.axonframework.commandhandling.CommandHandler;
import org.axonframework.commandhandling.model.Aggregate;
import org.axonframework.commandhandling.model.Repository;
import org.axonframework.messaging.MetaData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description 发货单处理
 */
@Component
public class ShippingHandler extends BaseCommandHandler {
    @Autowired
    private Repository<Shipping> repository;

    @CommandHandler
    public void handle(ShippingCreateCommand command, MetaData metaData) throws Exception {
        // newInstance runs the constructor inside the repository so the events it applies are
        // stored; no authorization call is made because no aggregate exists yet.
        repository.newInstance(() ->
                new Shipping(command, metaData));
    }

    @CommandHandler
    public void handle(ShippingUpdateCommand command, MetaData metaData) {
        Aggregate<Shipping> target = repository.load(command.getId());
        // Called before execute, so the aggregate is changed only after this check returns.
        checkAuthorization(target, metaData);
        target.execute(e -> e.update(command, metaData));
    }

    @CommandHandler
    public void handle(ShippingRemoveCommand command, MetaData metaData) {
        Aggregate<Shipping> target = repository.load(command.getId());
        checkAuthorization(target, metaData);
        target.execute(e -> e.remove(command, metaData));
    }

    @CommandHandler
    public Boolean handle(ShippingReceiveCommand command, MetaData metaData) {
        Aggregate<Shipping> target = repository.load(command.getId());
        checkAuthorization(target, metaData);
        // Unlike execute, invoke returns the aggregate method's result, which becomes this
        // command's reply.
        return target.invoke(e -> e.receive(command, metaData));
    }

    /**
     * Replaces the autowired repository; each handler uses whatever the field holds when it runs.
     */
    public void setRepository(Repository<Shipping> repository) {
        this.repository = repository;
    }

}
