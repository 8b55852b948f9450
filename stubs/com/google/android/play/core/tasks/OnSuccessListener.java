// Stand-in for the store review service (not its code): lets GameActivity ask for a review offline.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
