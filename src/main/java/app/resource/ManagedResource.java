package app.resource;

import java.io.Closeable;

/**
 * Base type for resources that are released through {@link Closeable#close()}.
 */
public abstract class ManagedResource implements Closeable
{

}
