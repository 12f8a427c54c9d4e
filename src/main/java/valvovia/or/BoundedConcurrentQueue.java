/*
 * A queue that stores its elements in a ConcurrentLinkedQueue and refuses new elements once that
 * queue holds capacity items. Peek, poll, size and iteration all pass straight through to the
 * backing queue.
 */
package valvovia.or;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class BoundedConcurrentQueue extends AbstractQueue<Object> {

    public final int capacity;
    public final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();

    public BoundedConcurrentQueue(int capacity) {
        this.capacity = capacity;
    }

    @Override public Iterator<Object> iterator() {
        return queue.iterator();
    }

    @Override public boolean offer(Object e) {
        // Returns false at capacity, so add, which is inherited from AbstractQueue, throws
        // IllegalStateException. For example, with capacity 2 and two queued items a third is
        // rejected, and a capacity of 0 or less rejects every element.
        return queue.size() < capacity && queue.offer(e);
    }

    @Override
    public Object peek() {
        return queue.peek();
    }

    @Override
    public Object poll() {
        return queue.poll();
    }

    @Override
    public int size() {
        return queue.size();
    }
}
