package ni.niLang;

import ni.types.IUnknown;
import ni.types.UUID;
import ni.types.annotations.BySmartPtr;
import ni.types.annotations.ConstMeth;
import ni.types.annotations.Name;
import ni.types.annotations.Namespace;
import ni.types.annotations.Platform;
import ni.types.annotations.Static;
import ni.types.annotations.Unsigned;

/** A queue for executing runnables on a single thread. */
@Name("iRunnableQueue")
@Namespace("ni")
@Platform(include = "stdafx.h")
public class IRunnableQueue extends IUnknown {

  /** Interface's UUID. */
  public static final UUID UUID = new UUID(1013160132, 31466, 19178, 0x84, 0x26, 0x2f, 0x4c, 0xc7, 0x1d, 0xa0, 0xa9);

  /**
   * Not public, so code outside the package and its subclasses gets queues from query() or
   * IConcurrent.createRunnableQueue(), never from new.
   */
  protected IRunnableQueue() { /* NOP */ }

  /**
   * Cast given object into IRunnableQueue interface.
   *
   * @param other An object to cast.
   * @return Interface on given object or null.
   */
  @Static(name = "niJVM_QueryInterface<ni::iRunnableQueue>")
  public native static IRunnableQueue query(Object other);

  /**
   * Cast given object into IRunnableQueue interface.
   *
   * @param other An object to cast.
   * @return Interface on given object or null.
   */
  @Static(name = "niJVM_QueryInterface<ni::iRunnableQueue>")
  public native static IRunnableQueue query(IUnknown other);

  /** Add a runnable to the back of the queue.

    @return ni::eFalse if the queue is full. ni::eTrue on success.
  */
  @Name("Add")
  public native boolean add(IRunnable apRunnable);

  /** Get the current number of runnables in the queue.
  */
  @ConstMeth
  @Name("GetSize")
  public native @Unsigned int getSize();

  /** Get the thread id of the queue's 'thread'.

    The thread id either belongs to an actual system thread, in which case the queue will have a dedicated thread constantly handling its runnables. Queues without an actual system thread running return the thread id of the thread owning the queue.
  */
  @ConstMeth
  @Name("GetThreadID")
  public native @Unsigned int getThreadID();

  /** Check if a queue is empty.
  */
  @ConstMeth
  @Name("IsEmpty")
  public native boolean isEmpty();

  /** Peek the front of the queue.
  */
  @Name("Peek")
  public native @BySmartPtr IRunnable peek();

  /** Take runnable out of the front of the queue.
  */
  @Name("Poll")
  public native @BySmartPtr IRunnable poll();

};
