package com.fenrovo.clover;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1 driver: a GL10 that draws nothing, counts each call by
 * name, hands out texture ids from glGenTextures and returns defaults.
 */
public class RecordingGL {
	public final Map<String, Integer> calls = new HashMap<>();
	private int nextTexture = 1;

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
		calls.merge(method.getName(), 1, Integer::sum);
		if (method.getName().equals("glGenTextures")) {
			for (int i = 0; i < (int) args[0]; i++) {
				((int[]) args[1])[(int) args[2] + i] = nextTexture++;
			}
		}
		return method.getReturnType() == int.class ? 0 : null;
	});

	public int count(String call) {
		return calls.getOrDefault(call, 0);
	}
}
