package phone;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the phone's GPU: a GL10/GL11 that draws nothing. Calls answer zero, false or null;
 * glGetString names the stand-in and glGen* hands out fresh ids.
 */
public class Gpu implements InvocationHandler {
	private int ids;

	public static GL10 gl() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class, GL11.class }, new Gpu());
	}

	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGetString"))
			return "stand-in GPU";
		if (name.startsWith("glGen")) {
			int n = (Integer) args[0];
			for (int i = 0; i < n; i++) {
				if (args[1] instanceof IntBuffer) {
					IntBuffer ids = (IntBuffer) args[1];
					ids.put(ids.position() + i, ++this.ids);
				} else {
					((int[]) args[1])[(Integer) args[2] + i] = ++this.ids;
				}
			}
		}
		Class<?> type = method.getReturnType();
		if (type == boolean.class)
			return false;
		if (type == int.class)
			return 0;
		if (type == float.class)
			return 0f;
		return null;
	}
}
