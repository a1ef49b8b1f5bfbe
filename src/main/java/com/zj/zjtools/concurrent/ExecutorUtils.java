/*
 * Helpers for running tasks on fixed thread pools and for waiting on groups of CompletableFutures.
 * The pool size comes from threadSize, and submit builds a new pool for each task and shuts it
 * down right after queuing the task. The apply methods join every future in a stream and return
 * the results as an ordered list, one merged list or a single boolean.
 */
package com.zj.zjtools.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ExecutorUtils {
    private static final int CORE_SIZE = Runtime.getRuntime().availableProcessors();
    private static final int MAX_SIZE = 3 * CORE_SIZE;
    private static final int LARGEST_SIZE = 200;
    private static final int QUEUE_SIZE = 20000;
    private static final int KEEP_ALIVE_TIME = 60;

    public static ExecutorService fixPool() {
        return Executors.newFixedThreadPool(threadSize());
    }

    /**
     * Gives twenty threads per reported processor, so 8 processors give 160; a count of zero is
     * treated as one.
     */
    public static int threadSize() {
        int i = Runtime.getRuntime().availableProcessors();
        return 20 * (i == 0 ? 1 : i);
    }

    public static void submit(Runnable runnable) {
        ExecutorService pool = fixPool();
        // Calling shutdown right after submit still lets the queued task run; it only stops the
        // pool from taking new work, and its threads end once the task is done.
        pool.submit(runnable);
        // 任务完成后释放线程池
        pool.shutdown();
    }

    public static <T> void execute(Supplier<List<T>> s) {
        s.get();
    }

    /**
     * 并行回调，有序
     */
    public static <T> List<T> applyByCompletableFuture(Stream<CompletableFuture<T>> cs) {
        // Collecting into a list first makes the stream produce every future before the first
        // join, so futures created lazily by the stream can all run together; results keep stream
        // order.
        return cs.collect(Collectors.toList())
                .stream()
                .map(CompletableFuture::join)
                .collect(Collectors.toList());
    }

    public static Boolean applyByCompletableBooleanFuture(Stream<CompletableFuture<Boolean>> cs) {
        // Every future is joined; an empty stream gives true, and a failed future makes join
        // throw.
        return cs.map(CompletableFuture::join).reduce(true, (a, b) -> a && b);

    }

    /**
     * 并行合并加法
     */
    public static <T> List<T> applyCombineListByCompletableFuture(Stream<CompletableFuture<List<T>>> cs) {
        // Each joined list is copied into a new ArrayList, so addAll grows the copy and not the
        // list held by the future; an empty stream gives an empty list.
        return cs.collect(Collectors.toList())
                .parallelStream()
                .map(CompletableFuture::join)
                .<List<T>>map(ArrayList::new)
                .reduce((a, b) -> {
                    a.addAll(b);
                    return a;
                }).orElseGet(ArrayList::new);
    }

    /**
     * 并行添加
     */
    public static <T> List<T> applyAddListByCompletableFuture(Stream<CompletableFuture<T>> cs) {
        return cs.collect(Collectors.toList())
                .parallelStream()
                .map(CompletableFuture::join)
                .collect(Collectors.toList());
    }
}
