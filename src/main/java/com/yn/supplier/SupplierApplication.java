/*
 * Boots the Spring application and declares the Axon beans the shipping code depends on: an event
 * store kept only in memory, a snapshotter, a cache and a command gateway that carries metadata.
 * Commands sent through the gateway reach their handlers on the command bus, and the resulting
 * events land in the in-memory engine, so everything stored is lost when the process stops.
 */
package com.yn.supplier;

import com.yn.supplier.infrastructure.gateway.MetaDataGateway;

import javax.cache.Caching;
import javax.cache.configuration.MutableConfiguration;

import org.axonframework.commandhandling.CommandBus;
import org.axonframework.commandhandling.gateway.CommandGatewayFactory;
import org.axonframework.common.DirectExecutor;
import org.axonframework.common.caching.JCacheAdapter;
import org.axonframework.common.transaction.NoTransactionManager;
import org.axonframework.eventsourcing.Snapshotter;
import org.axonframework.eventsourcing.eventstore.EventStorageEngine;
import org.axonframework.eventsourcing.eventstore.EventStore;
import org.axonframework.eventsourcing.eventstore.inmemory.InMemoryEventStorageEngine;
import org.axonframework.messaging.annotation.ClasspathParameterResolverFactory;
import org.axonframework.spring.eventsourcing.SpringAggregateSnapshotter;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * @Description 供应商系统启动
 */
@SpringBootApplication
public class SupplierApplication {
    public static void main(String[] args) {
        SpringApplication.run(SupplierApplication.class, args);
    }

    @Bean
    public EventStorageEngine eventStorageEngine() {
        return new InMemoryEventStorageEngine();
    }

    @Bean
    public Snapshotter snapshotter(EventStore eventStore) {
        // Snapshots are taken on the calling thread through the direct executor, outside any
        // transaction.
        return new SpringAggregateSnapshotter(eventStore, ClasspathParameterResolverFactory.forClass(getClass()),
                DirectExecutor.INSTANCE, NoTransactionManager.INSTANCE);
    }

    @Bean
    public JCacheAdapter jCacheAdapter() {
        // Store-by-value false keeps cached objects by reference instead of copying them;
        // createCache throws if a cache named shipping already exists in this manager.
        return new JCacheAdapter(Caching.getCachingProvider().getCacheManager()
                .createCache("shipping", new MutableConfiguration<>().setStoreByValue(false)));
    }

    @Bean
    public MetaDataGateway metaDataGateway(CommandBus commandBus) {
        // The proxy attaches the MetaData argument to the command message and blocks for the
        // handler's result, because the return type is neither void nor a future.
        return new CommandGatewayFactory(commandBus).createGateway(MetaDataGateway.class);
    }
}
