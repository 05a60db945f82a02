/*
 * Growable list of primitive ints backed by an array. Elements occupy storedObjects[0..size). When
 * the array is full, add grows it through increaseCapacity by growthFactor percent. remove and
 * indexed add shift the later elements so the stored prefix stays contiguous.
 */
package br.dorravio.core;

public class ArrayListInt
{
	private int[] storedObjects;

	/**
	 * Percentage of the current capacity added on each growth, so 75 makes the array 75% larger.
	 */
	private int growthFactor;

	private int size;

	public ArrayListInt()
	{
		// Defaults to an initial capacity of 10 and 75% growth.
		this(10, 75);
	}

	public ArrayListInt(int initialCapacity)
	{
		this(initialCapacity, 75);
	}

	public ArrayListInt(int initialCapacity, int growthFactor)
	{
		storedObjects = new int[initialCapacity];
		this.growthFactor = growthFactor;
		size = 0;
	}

	public int size()
	{
		return this.size;
	}

	public boolean contains(int element)
	{
		int object;
		for (int i = 0; i < this.size; i++)
		{
			object = storedObjects[i];
			if(object == element)
			{
				return true;
			}
		}
		return false;
	}

	public int get(int index)
	{
		if(index < 0 || index >= this.size)
		{
			throw new IndexOutOfBoundsException("the index [" + index + "] is not "
					+ "valid for this list with the size [" + this.size + "].");
		}

		return this.storedObjects[index];
	}

	public int remove(int index)
	{
		if(index < 0 || index >= this.size)
		{
			throw new IndexOutOfBoundsException("the index [" + index + "] is not "
					+ "valid for this list with the size [" + this.size + "].");
		}

		int removed = storedObjects[index];

		// Shifts later elements left over the removed slot; the old last slot keeps a stale value,
		// which reads never reach because they are bounded by size.
		for (int i = index + 1; i < this.size; i++)
		{
			storedObjects[i-1] = storedObjects[i];
		}

		size--;

		return removed;
	}

	public void add(int element)
	{
		if(this.size >= this.storedObjects.length)
		{
			this.increaseCapacity();
		}
		this.storedObjects[this.size] = element;
		this.size++;
	}

	/**
	 * index may equal size, which appends at the end.
	 */
	public void add(int index, int element)
	{
		if(index < 0 || index > this.size)
		{
			throw new IndexOutOfBoundsException("the index [" + index + "] is not "
					+ "valid for this list with the size [" + this.size + "].");
		}

		if(this.size >= this.storedObjects.length)
		{
			this.increaseCapacity();
		}

		// Copies from the end backwards so each element moves before its slot is overwritten.
		for (int i = this.size; i > index ; i--)
		{
			this.storedObjects[i] = this.storedObjects[i-1];
		}

		this.storedObjects[index] = element;

		this.size++;
	}

	@Override
	public String toString()
	{
		// Preallocates roughly 23 characters per element; the buffer grows on its own if that is
		// too small.
		final StringBuffer buffer = new StringBuffer(this.size * 23);

		// Starts the text with Object's default class-and-hash string.
		buffer.append(super.toString());
		buffer.append("{\n");

		for (int i = 0; i < this.size; i++)
		{
			buffer.append(this.storedObjects[i]);
			buffer.append('\n');
		}

		buffer.append('}');

		return buffer.toString();
	}

	private void increaseCapacity()
	{
		final int currentCapacity = this.storedObjects.length;
		// Integer percentage growth, e.g. capacity 10 at 75 gives 10 + 750/100 = 17.
		int newCapacity = currentCapacity + ((currentCapacity * this.growthFactor) / 100);
		// Small capacities can round to no growth, e.g. 1 gives 1 + 75/100 = 1, and 0 stays 0, so
		// at least one slot is added.
		if(newCapacity == currentCapacity)
		{
			newCapacity++;
		}

		final int[] newStore = new int[newCapacity];

		// Only the used prefix is copied.
		System.arraycopy(this.storedObjects, 0, newStore, 0, this.size);

		this.storedObjects = newStore;
	}

	public boolean isEmpty()
	{
		if(size == 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

}
