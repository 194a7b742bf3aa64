/*
 * Keeps values in a doubly linked chain of private nodes, appending at the tail, removing the
 * first equal value and tracking size with a running count. Every iterator it hands out is stored
 * as a weak key in a map. Before remove unlinks a node, it passes that node to each iterator still
 * in the map, so the iterator can step past it and keep walking. An iterator walks only from the
 * head to the tail that existed when it was created.
 */
package com.lanmerex.TmExApp.adapter;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 一个简单的双向链表实现。在遍历过程中移除节点时，已创建的迭代器会随之调整。
 * <p>
 * 此类不实现 {@link java.util.Collection}，而是实现 {@link Iterable} 接口，并提供一些基本的集合方法。
 */
public class NodeList<T> implements Iterable<T> {
    private final WeakHashMap iterators = new WeakHashMap(); // 使用 WeakHashMap，迭代器无需手动关闭。
    private Node head, tail;
    private int count = 0;

    public boolean add(T value) {
        Node node = new Node(value);
        ++count;
        // An empty list has a null tail, so the first node becomes both head and tail.
        if (tail == null) {
            head = tail = node;
            return true;
        }
        tail.next = node;
        node.previous = tail;
        tail = node;
        return true;
    }


    /**
     * 使用 equals 判断此列表是否包含该对象。
     */
    public boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof NodeList))
            return false;
        NodeList other = (NodeList) obj;

        // Sizes are compared first, so lists of different lengths fail without being walked; the
        // loop then compares pairwise, and a null element equals only null.
        if (other.size() != size())
            return false;

        Iterator ourIterator = iterator(),
            theirIterator = other.iterator();
        while (ourIterator.hasNext() && theirIterator.hasNext()) {
            Object ourObject = ourIterator.next(), theirObject = theirIterator.next();
            if ((ourObject == null && theirObject != null) ||
                (ourObject != null && !ourObject.equals(theirObject)))
                return false;
        }
        return !(ourIterator.hasNext() || theirIterator.hasNext());

    }

    @Override
    public int hashCode() {
        // Summing element hashes makes the result independent of order, and lists that are equal
        // by equals get the same sum.
        int hashcode = 0;
        for (Object obj : this)
            hashcode += obj.hashCode();
        return hashcode;
    }

    public int indexOf(Object obj) {
        // A null argument is never found, so contains(null) is false even after add(null).
        if (obj == null)
            return -1;
        Node node = head;
        int index = 0;

        while (node != null) {
            if (obj.equals(node.value))
                return index;
            node = node.next;
            index++;
        }

        return -1;
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        // The iterator captures the current head and tail, so values appended later are not
        // visited: if the list holds A and B when the iterator is created and C is added
        // afterwards, it yields only A and B.
        ForwardIterator iterator = new ForwardIterator(head, tail);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    public boolean remove(Object obj) {
        if (obj == null)
            return false;
        Node node = head;
        while (node != null) {
            if (obj.equals(node.value)) {
                --count;
                // Iterators are told before the node is unlinked because they read its previous
                // and next links to move past it, and those links are null once unlinking
                // finishes.
                if (!iterators.isEmpty()) {
                    Set keys = iterators.keySet();
                    for (Object key : keys) {
                        NodeRemovalListener listener = (NodeRemovalListener) key;
                        listener.onNodeRemoved(node);
                    }
                }
                Node previous = node.previous, next = node.next;
                if (previous != null)
                    previous.next = node.next;
                else
                    head = node.next;
                if (next != null)
                    next.previous = previous;
                else
                    tail = previous;
                node.previous = node.next = null;
                return true;
            }
            node = node.next;
        }
        return false;
    }

    public int size() {
        return count;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (Iterator itr = iterator(); itr.hasNext(); ) {
            stringBuilder.append(itr.next().toString());
            if (itr.hasNext())
                stringBuilder.append(", ");
        }

        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    interface NodeRemovalListener {
        void onNodeRemoved(Node node);
    }

    // 遍历节点的迭代器；节点被移除时会自行调整。
    private abstract static class NodeIterator implements Iterator, NodeRemovalListener {
        Node next, last;

        NodeIterator(Node first, Node last) {
            this.last = last;
            this.next = first;
        }

        private Node advance() {
            // Reaching the captured last node, or a bound that has been cleared to null, ends
            // iteration by returning null.
            return (next == last || last == null) ? null : getNext(next);
        }

        @Override
        public void onNodeRemoved(Node node) {
            // Example over A, B, C with next at B and last at C: removing B moves next to C, and
            // removing C after that clears both fields. In another case, with next still at A,
            // removing C pulls last back to B, so iteration stops after B.
            if (last == node && node == next) // If this is the last node
                next = last = null;
            if (last == node)
                last = getPrevious(last);
            if (next == node)
                next = advance();
        }

        @Override
        public boolean hasNext() {
            return next != null;
        }

        @Override
        public Object next() {
            Node node = next;
            next = advance();
            return node.value;
        }

        abstract Node getPrevious(Node node);

        abstract Node getNext(Node node);

    }

    private static class Node {
        Object value;
        Node next, previous;

        Node(Object value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (!(obj instanceof Node))
                return false;
            return ((Node) obj).equals(value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "node[" + value + "]";
        }

    }


    private static class ForwardIterator extends NodeIterator {


        ForwardIterator(Node first, Node last) {
            super(first, last);

        }

        @Override
        Node getPrevious(Node node) {
            return node.previous;
        }

        @Override
        Node getNext(Node node) {
            return node.next;
        }
    }

}
