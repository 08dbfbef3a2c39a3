// Stand-in for com.huawei.hmf:tasks (HMS task API, not served): listener of a Task.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
