/*
 * Calls a public no-argument method by name on an object, for methods older API levels lack.
 */
package com.sigmob.sdk.base.common.device;

public class ReflectHelper {

    private final Object target;
    private final String methodName;

    public ReflectHelper(Object target, String methodName) {
        this.target = target;
        this.methodName = methodName;
    }

    public Object invoke() throws Exception {
        return target.getClass().getMethod(methodName).invoke(target);
    }
}
