/*
 * Builds a new object of the source's class whose Integer and Double fields hold the sums of the
 * matching fields of two objects. getAllFields gathers the fields of the class and its
 * superclasses, and the loop pairs them by array position. The three arrays must therefore list
 * fields in the same order, which holds when source and target share one class.
 */
package com.zj.zjtools.reflect;

import com.zj.zjtools.number.MathBaseUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * BeanUtils
 */
public class BeanSpecUtil {

	/**
	 * 将源对象和目标对象下面的int、double型相加
	 */
	@SuppressWarnings("unchecked")
	public static <T> T addBeans(T source, T target) {

		try {
			Class<T> cls = (Class<T>) Class.forName(source.getClass().getName());
			// newInstance needs an accessible no-argument constructor; if that fails, the
			// exception is rethrown below as IllegalArgumentException.
			T temp = cls.newInstance();

			Field[] sourceFields = getAllFields(source.getClass());
			Field[] targetFields = getAllFields(target.getClass());
			Field[] tempFields = getAllFields(temp.getClass());

			for (int i = 0; i < sourceFields.length; i++) {
				Field sourceField = sourceFields[i];
				Field targetField = targetFields[i];
				Field tempField = tempFields[i];
				sourceField.setAccessible(true);
				targetField.setAccessible(true);
				tempField.setAccessible(true);
				// A null source value is skipped, so that field keeps whatever the new object's
				// constructor set.
				if(sourceField.get(source) == null) {
					continue;
				}
				// Static fields and any field named serialVersionUID are left untouched.
				if ("serialVersionUID".equals(sourceField.getName()) || Modifier.isStatic(sourceField.getModifiers())) {
					continue;
				}
				try {
					if (sourceField.get(source) instanceof Integer
							&& targetField.get(source) instanceof Integer) {
						// For example, a source count of 2 and a target count of 3 give 5 in the
						// new object; a null target value counts as 0.
						tempField.set(temp, ((Integer) Optional.ofNullable(sourceField.get(source)).orElse(0))
								+ ((Integer) Optional.ofNullable(targetField.get(target)).orElse(0)));

                    } else if (sourceField.get(source) instanceof Double
                            && targetField.get(source) instanceof Double) {
                        tempField.set(temp,
								MathBaseUtils.add((Double) Optional.ofNullable(sourceField.get(source)).orElse(0.0),
										(Double) Optional.ofNullable(targetField.get(target)).orElse(0.0)));
                    } else {
                        // A value of any other type is copied from the source unchanged.
                        tempField.set(temp, sourceField.get(source));
                    }
                } catch (Exception e) {
                    // If the sum fails, the source value is copied instead, and the exception is
                    // printed rather than thrown.
                    tempField.set(temp, sourceField.get(source));
					e.printStackTrace();
				}
			}
			return temp;
		} catch (IllegalArgumentException | IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		} catch (InstantiationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * 本类及父类声明的全部字段
	 */
	private static Field[] getAllFields(Class<?> cls) {
		List<Field> fields = new ArrayList<>();
		// Walks from the given class up to but not including Object, so subclass fields come
		// before inherited ones.
		for (; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
			fields.addAll(Arrays.asList(cls.getDeclaredFields()));
		}
		return fields.toArray(new Field[0]);
	}
}
