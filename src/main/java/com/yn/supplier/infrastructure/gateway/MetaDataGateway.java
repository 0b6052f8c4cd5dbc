/*
 * Command gateway whose calls carry explicit metadata, such as supplierId, with each command.
 */
package com.yn.supplier.infrastructure.gateway;

import org.axonframework.messaging.MetaData;

public interface MetaDataGateway {
    <R> R sendAndWait(Object command, MetaData metaData);
}
