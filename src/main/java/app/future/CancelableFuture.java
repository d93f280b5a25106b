/*
 * Interface extending the raw java.util.concurrent.Future type without adding any methods.
 */
package app.future;

import java.util.concurrent.Future;

public interface CancelableFuture extends Future {}
