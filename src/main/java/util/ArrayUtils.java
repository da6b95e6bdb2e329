package util;

import java.util.Objects;

public abstract class ArrayUtils {

	/**
	 * A null array contains nothing, so the result is false.
	 */
	public static boolean containsInt(int[] intArray, int aInt) {
		if(intArray == null) {
			return false;
		}
		for(int i : intArray) {
			if(i == aInt) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A null array counts as empty. The first element equal by Objects.equals gives true.
	 */
	public static boolean containsObject(Object[] objects, Object object) {
		int length = objects != null ? objects.length : 0;

        for (int i = 0; i < length; ++i) {
            if (Objects.equals(objects[i], object)) {
                return true;
            }
        }

        return false;
	}
}
