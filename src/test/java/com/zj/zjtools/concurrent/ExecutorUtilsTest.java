/*
 * Unit tests for the ExecutorUtils helpers. They cover pool sizing, background submission and a
 * direct supplier call. They also collect CompletableFuture results three ways: as a list, as an
 * all-true boolean and as one concatenated list. Futures from slowFirst finish out of stream
 * order, which shows that results follow the stream and not completion time.
 */
package com.zj.zjtools.concurrent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Stream;

import static org.junit.Assert.*;

public class ExecutorUtilsTest {

    @Test
    public void fixPoolHasThreadSizeThreadsAndRunsTasks() throws Exception {
        ExecutorService pool = ExecutorUtils.fixPool();
        // Expects 20 threads per available processor, for example 80 on a 4-core machine.
        assertEquals(20 * Runtime.getRuntime().availableProcessors(), ExecutorUtils.threadSize());
        // The cast relies on fixPool returning a ThreadPoolExecutor.
        assertEquals(ExecutorUtils.threadSize(), ((ThreadPoolExecutor) pool).getMaximumPoolSize());
        // The timeout stops a stuck pool from hanging the test.
        assertEquals("done", pool.submit(() -> "done").get(5, TimeUnit.SECONDS));
        pool.shutdown();
    }

    @Test
    public void submitRunsTaskInBackground() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        // The task counts down the latch; await returns false if it has not run within 5 seconds.
        ExecutorUtils.submit(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void executeCallsSupplier() {
        AtomicBoolean called = new AtomicBoolean();
        ExecutorUtils.execute(() -> {
            called.set(true);
            return new ArrayList<String>();
        });
        // Read right after execute returns, so this passes only if the supplier has already run by
        // then.
        assertTrue(called.get());
    }

    private static Stream<CompletableFuture<Integer>> slowFirst() {
        // The first future sleeps 200 ms while the second is already complete, so they finish in
        // the order 2, 1.
        return Stream.of(CompletableFuture.supplyAsync(() -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // The supplier lambda cannot throw a checked exception, so interruption is wrapped
                // in an unchecked one.
                throw new IllegalStateException(e);
            }
            return 1;
        }), CompletableFuture.completedFuture(2));
    }

    @Test
    public void resultsKeepFuturesOrder() {
        // Both collectors must give [1, 2], which is stream order, not completion order.
        assertEquals(Arrays.asList(1, 2), ExecutorUtils.applyByCompletableFuture(slowFirst()));
        assertEquals(Arrays.asList(1, 2), ExecutorUtils.applyAddListByCompletableFuture(slowFirst()));
    }

    @Test
    public void booleanIsTrueOnlyWhenAllAreTrue() {
        assertTrue(ExecutorUtils.applyByCompletableBooleanFuture(Stream.of(
                CompletableFuture.completedFuture(true), CompletableFuture.completedFuture(true))));
        assertFalse(ExecutorUtils.applyByCompletableBooleanFuture(Stream.of(
                CompletableFuture.completedFuture(true), CompletableFuture.completedFuture(false))));
        // An empty stream counts as all true.
        assertTrue(ExecutorUtils.applyByCompletableBooleanFuture(Stream.empty()));
    }

    @Test
    public void combineJoinsListsInOrder() {
        List<String> joined = ExecutorUtils.applyCombineListByCompletableFuture(Stream.of(
                CompletableFuture.completedFuture(Arrays.asList("a", "b")),
                CompletableFuture.completedFuture(Arrays.asList("c"))));
        assertEquals(Arrays.asList("a", "b", "c"), joined);
        // The type witness is needed because Stream.empty() gives no element type to infer here.
        assertTrue(ExecutorUtils.<String>applyCombineListByCompletableFuture(Stream.empty()).isEmpty());
    }
}
