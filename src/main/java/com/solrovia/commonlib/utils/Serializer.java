/*
 * Converts objects to and from bytes with Java serialization, and returns null instead of throwing
 * on any failure.
 */
package com.solrovia.commonlib.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Serializer {

	/**
	 * 序列化
	 */
	public static byte[] serialize(Object object) {
		// The object graph must be Serializable, or writeObject throws and null is returned.
		ObjectOutputStream oos = null;
		byte[] serialized = null;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			oos.flush();
			serialized = baos.toByteArray(); // 得到序列化结果
			oos.close();
			baos.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return serialized;
	}

	/**
	 * 反序列化
	 */
	public synchronized static Object deserialize(byte[] binaryData) {
		// Synchronized on the class, so deserializations run one at a time. Null or corrupt input
		// also ends in null.
		Object result = null;
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(binaryData);
			ObjectInputStream ois = new ObjectInputStream(bais);
			result = ois.readObject();
			ois.close();
			bais.close();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return result;
	}
}
