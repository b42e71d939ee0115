/*
 * Stand-in for the MobSDK (com.mob): the answer to an operation sent to the Mob service.
 */
package com.mob;

public interface OperationCallback<T> {

    void onComplete(T data);

    void onFailure(Throwable t);
}
