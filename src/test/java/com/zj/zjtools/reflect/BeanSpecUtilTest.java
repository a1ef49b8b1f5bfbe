/*
 * Tests BeanSpecUtil.addBeans on beans with public fields. Number fields are summed into a new
 * instance, while other fields come from the source. Inherited fields are included alongside the
 * static constant, and a class without a no-argument constructor is rejected.
 */
package com.zj.zjtools.reflect;

import org.junit.Test;

import static org.junit.Assert.*;

public class BeanSpecUtilTest {

    public static class Bean {
        public Integer count;
        /**
         * A primitive int field checks that unboxed numbers are summed too: 2 + 20 = 22.
         */
        public int size;
        public Double price;
        public String name;
        /**
         * Null in the source but 5 in the target; the sum must stay null.
         */
        public Integer missing;

        public Bean() {
        }

        Bean(Integer count, int size, Double price, String name, Integer missing) {
            this.count = count;
            this.size = size;
            this.price = price;
            this.name = name;
            this.missing = missing;
        }
    }

    public static class Child extends Bean {
        /**
         * A static constant present during the inheritance test, which must still pass with it.
         */
        public static final String KIND = "child";
        public Integer extra;
    }

    /**
     * Has only an int constructor, so addBeans cannot create the result instance.
     */
    public static class NoDefault {
        public int n;

        public NoDefault(int n) {
            this.n = n;
        }
    }

    @Test
    public void addsNumberFieldsIntoNewBean() {
        Bean source = new Bean(1, 2, 0.1, "source", null);
        Bean sum = BeanSpecUtil.addBeans(source, new Bean(10, 20, 0.2, "target", 5));
        // The result must be a new object, not the source changed in place.
        assertNotSame(source, sum);
        assertEquals(Integer.valueOf(11), sum.count);
        assertEquals(22, sum.size);
        // A delta of 0.0 demands exactly 0.3, not the plain double sum 0.30000000000000004.
        assertEquals(0.3, sum.price, 0.0);
        // The non-numeric field is copied from the source, not the target.
        assertEquals("source", sum.name);
        assertNull(sum.missing);
    }

    @Test
    public void addsInheritedFieldsAndSkipsConstants() {
        Child source = new Child();
        source.count = 1;
        source.extra = 2;
        Child target = new Child();
        target.count = 10;
        target.extra = 20;
        Child sum = BeanSpecUtil.addBeans(source, target);
        assertEquals(Integer.valueOf(11), sum.count);
        // extra is declared only in Child, so fields of both the subclass and its superclass get
        // summed.
        assertEquals(Integer.valueOf(22), sum.extra);
    }

    @Test(expected = IllegalArgumentException.class)
    public void failsWhenBeanCannotBeCreated() {
        BeanSpecUtil.addBeans(new NoDefault(1), new NoDefault(2));
    }
}
