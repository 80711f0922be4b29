/*
 * A bounded FIFO whose methods are synchronized, so offer and snapshot do not interleave.
 */
package com.obberel.kdyapp.utility;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 定长队列：超出长度时移除最早加入的元素
 */
public class LimitQueue<E> {

    private final int mLimit;
    private final LinkedList<E> mQueue = new LinkedList<>();

    public LimitQueue(int limit) {
        this.mLimit = limit;
    }

    public synchronized void offer(E e) {
        // With limit 3, a fourth offer drops the oldest element first. A limit of 0 or less still
        // keeps the newest element.
        if (mQueue.size() >= mLimit) {
            mQueue.poll();
        }
        mQueue.offer(e);
    }

    /**
     * 返回当前元素的副本，遍历时不受后续offer影响
     */
    public synchronized List<E> getArrayList() {
        return new ArrayList<>(mQueue);
    }
}
