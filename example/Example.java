/*
 * Shows two library calls. It adds two Stock beans field by field with BeanSpecUtil.addBeans, then
 * runs three async uppercase tasks and collects their results as a list with
 * ExecutorUtils.applyByCompletableFuture.
 */
import com.zj.zjtools.concurrent.ExecutorUtils;
import com.zj.zjtools.reflect.BeanSpecUtil;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

/**
 * zjtools 的示例：两个 bean 相加，并按顺序收集 CompletableFuture 的结果
 */
public class Example {

    public static class Stock {
        public Integer count;
        public Double price;
        public String name;

        /**
         * Public no-argument constructor; the bean tests expect addBeans to throw
         * IllegalArgumentException for a class that lacks one.
         */
        public Stock() {
        }

        Stock(Integer count, Double price, String name) {
            this.count = count;
            this.price = price;
            this.name = name;
        }
    }

    public static void main(String[] args) {
        // Going by the bean tests, this prints count=7, price=0.3 and name "apple", which is taken
        // from the first bean.
        Stock sum = BeanSpecUtil.addBeans(new Stock(3, 0.1, "apple"), new Stock(4, 0.2, "pear"));
        System.out.println(sum.name + ": count=" + sum.count + ", price=" + sum.price);

        // Results follow stream order, so this prints [A, B, C].
        List<String> results = ExecutorUtils.applyByCompletableFuture(Stream.of("a", "b", "c")
                .map(s -> CompletableFuture.supplyAsync(() -> s.toUpperCase())));
        System.out.println(results);
    }
}
