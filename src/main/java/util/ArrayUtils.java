package util;

import common.ObjectUtils;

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
	 * A null array counts as empty. The first element equal by ObjectUtils.equal gives true.
	 */
	public static boolean containsObject(Object[] objects, Object object) {
		int length = objects != null ? objects.length : 0;

        for (int i = 0; i < length; ++i) {
            if (ObjectUtils.equal(objects[i], object)) {
                int index = i;

                if (index >= 0) {
                    return true;
                }
                break;
            }
        }

        return false;
	}
}
