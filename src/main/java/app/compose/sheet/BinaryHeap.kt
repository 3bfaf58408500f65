/*
 * Keeps c0_2 nodes in a growable array ordered as a binary min-heap, where the parent of slot i is
 * at (i - 1) / 2 and its children are at 2i + 1 and 2i + 2, so index 5 has parent 2. Every node
 * move goes through swap, which writes the new slot into both nodes' d, and add writes d directly,
 * so d matches the array position when each call returns. Removal sets it to -1 and calls c(null).
 */
package app.compose.sheet

import X4.c0_2
import X4.d0_2

/**
 * Array-backed binary min-heap whose nodes keep track of their own index.
 */
open class BinaryHeap {
    @JvmField
    var elements: Array<c0_2?>? = null

    @Volatile
    private var size = 0

    fun add(node: c0_2) {
        node.c(this as d0_2)

        // The array starts at 4 slots and doubles once full: adding a fifth node copies the 4
        // slots into an 8-slot array.
        val elements = elements.let {
            it ?: arrayOfNulls<c0_2>(4).also { new -> elements = new }
        }.let { arr ->
            if (size < arr.size) {
                arr
            } else {
                arr.copyOf(size * 2).also { elements = it }
            }
        }

        val i = size++
        elements[i] = node
        node.d = i
        siftUp(i)
    }

    fun removeAt(index: Int): c0_2 {
        val elements = elements!!

        --size
        // The last node fills the hole. If it is smaller than the hole's parent it can only move
        // up, so it is sifted up. Otherwise it is sifted down toward the smaller child.
        if (index < size) {
            swap(index, size)
            val parent = (index - 1) / 2
            if (index > 0 && elements[index]!! < elements[parent]!!) {
                swap(index, parent)
                siftUp(parent)
                return elements[size]!!.also {
                    it.c(null)
                    it.d = -1
                    elements[size] = null
                }
            }

            var curIndex = index
            while (true) {
                val left = 2 * curIndex + 1
                if (left >= size) {
                    break
                }
                val right = left + 1
                var smallest = left
                if (right < size && elements[right]!! < elements[left]!!) {
                    smallest = right
                }
                if (elements[curIndex]!! <= elements[smallest]!!) {
                    break
                }

                swap(curIndex, smallest)
                curIndex = smallest
            }
        }
        // When the removed index was the last slot, size-- alone detaches it and nothing moves.
        return elements[size]!!.also {
            it.c(null)
            it.d = -1
            elements[size] = null
        }
    }

    fun siftUp(index: Int) {
        var curIndex = index
        while (curIndex > 0) {
            val elements = elements!!
            val parent = (curIndex - 1) / 2
            if (elements[parent]!! <= elements[curIndex]!!) {
                break
            }
            swap(curIndex, parent)
            curIndex = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val elements = elements!!
        val temp = elements[j]!!
        val elem = elements[i]!!

        elements[i] = temp
        elements[j] = elem
        temp.d = i
        elem.d = j
    }

}
