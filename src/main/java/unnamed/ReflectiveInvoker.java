package unnamed;

import java.lang.reflect.Method;

/**
 * Stands for the content SDK's (Pangrowth/DP) reflection helper: finds a static method of a class by
 * name and calls it.
 */
final class ReflectiveInvoker {
    private final Class<?> type;
    private Method method;

    private ReflectiveInvoker(Class<?> type) {
        this.type = type;
    }

    static ReflectiveInvoker forClass(String className) throws ClassNotFoundException {
        return new ReflectiveInvoker(Class.forName(className));
    }

    ReflectiveInvoker method(String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        method = type.getDeclaredMethod(name, parameterTypes);
        method.setAccessible(true);
        return this;
    }

    Object invoke(Object... args) throws ReflectiveOperationException {
        return method.invoke(null, args);
    }
}
