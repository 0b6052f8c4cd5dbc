/*
 * Wires the Shipping aggregate into Axon. A prototype bean supplies new Shipping objects, a Spring
 * prototype factory creates them by bean name, and a caching event-sourcing repository rebuilds
 * them from the event store with snapshots.
 */
package com.yn.supplier.shipping.domain;

import org.axonframework.commandhandling.model.Repository;
import org.axonframework.common.caching.JCacheAdapter;
import org.axonframework.eventsourcing.AggregateFactory;
import org.axonframework.eventsourcing.CachingEventSourcingRepository;
import org.axonframework.eventsourcing.EventCountSnapshotTriggerDefinition;
import org.axonframework.eventsourcing.Snapshotter;
import org.axonframework.eventsourcing.eventstore.EventStore;
import org.axonframework.spring.eventsourcing.SpringPrototypeAggregateFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

/**
 * @Description 聚合根配置
 */
@Configuration
public class ShippingConfig {
    @Autowired
    private EventStore eventStore;

    @Autowired
    private Snapshotter snapshotter;

    /**
     * Prototype scope gives each created or loaded aggregate its own Shipping object instead of
     * one shared singleton.
     */
    @Bean
    @Scope("prototype")
    public Shipping shipping(){
        return new Shipping();
    }

    @Bean
    public AggregateFactory<Shipping> shippingFactory(){
        SpringPrototypeAggregateFactory<Shipping> springPrototypeAggregateFactory = new SpringPrototypeAggregateFactory<>();
        // Must equal the shipping() bean method name, or the factory cannot create aggregates.
        springPrototypeAggregateFactory.setPrototypeBeanName("shipping");
        return springPrototypeAggregateFactory;
    }

    @Bean
    public Repository<Shipping> shippingRepository(AggregateFactory<Shipping> factory, JCacheAdapter jCacheAdapter){
        // With a threshold of 1, a snapshot is requested once more than one event is applied,
        // keeping replays short.
        EventCountSnapshotTriggerDefinition snapshotTriggerDefinition = new EventCountSnapshotTriggerDefinition(snapshotter,1);
        return new CachingEventSourcingRepository<>(factory,eventStore,jCacheAdapter,snapshotTriggerDefinition);
    }
}
