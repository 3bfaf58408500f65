/*
 * Abstract contract over connection-manager objects: acquire one from a consumer and interceptor,
 * snapshot it into a Map, cancel it, and release a connection with data.
 */
package app.codec;

import java.util.Map;

public abstract class ProducerHelper {

    public abstract Map snapshot(com.facebook.imagepipeline.producers.w_2 connectionManager, int i);

    public abstract com.facebook.imagepipeline.producers.w_2 acquire(com.facebook.imagepipeline.producers.c_2 consumer, com.facebook.imagepipeline.producers.P_2 interceptor);

    public abstract void cancel(com.facebook.imagepipeline.producers.w_2 connectionManager);

    public abstract void release(com.facebook.imagepipeline.producers.w_2 connection, com.facebook.imagepipeline.producers.N_2 data);
}
