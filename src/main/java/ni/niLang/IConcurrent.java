package ni.niLang;

import ni.types.IUnknown;
import ni.types.UUID;
import ni.types.annotations.ConstMeth;
import ni.types.annotations.Name;
import ni.types.annotations.Namespace;
import ni.types.annotations.Platform;
import ni.types.annotations.Static;
import ni.types.annotations.Unsigned;

/** Concurrent operations manager.

  Get this interface using ni::GetLang()->QueryInterface().
 */
@Name("iConcurrent")
@Namespace("ni")
@Platform(include = "stdafx.h")
public class IConcurrent extends IUnknown {

  /** Interface's UUID. */
  public static final UUID UUID = new UUID(-2058103852, 38393, 17464, 0xb9, 0x70, 0x6, 0xa9, 0xf0, 0x6a, 0x74, 0xa7);

  /**
   * Not public, so code outside the package and its subclasses gets instances from query() or from
   * factory methods, never from new.
   */
  protected IConcurrent() { /* NOP */ }

  /**
   * Cast given object into IConcurrent interface.
   *
   * @param other An object to cast.
   * @return Interface on given object or null.
   */
  @Static(name = "niJVM_QueryInterface<ni::iConcurrent>")
  public native static IConcurrent query(Object other);

  /**
   * Cast given object into IConcurrent interface.
   *
   * @param other An object to cast.
   * @return Interface on given object or null.
   */
  @Static(name = "niJVM_QueryInterface<ni::iConcurrent>")
  public native static IConcurrent query(IUnknown other);

  /** Create a cooperative executor.
   *
   * @param numRunnables Maximum number of runnables that can be executed in a service call. 0 to process everything in queue.
   * @param timeout Maximum time in ms that can be used to process runnables in a service call. 0 to process everything in queue.
   * @return A fresh cooperative executor.
   */
  @Name("CreateExecutorCooperative")
  public native IExecutor createExecutorCooperative(@Unsigned int numRunnables, @Unsigned int timeout);

  /** Create an immediately executing executor.
   *
   * The runnable is run immediately using the caller's thread when added.
   * This is the simplest asynchronous executor and provides a good fallback
   * for testing, or when threads are not possible.
   *
   * @return A fresh immediate executor.
   */
  @Name("CreateExecutorImmediate")
  public native IExecutor createExecutorImmediate();

  /** Create an executor using a thread pool.
   *
   * Ordering of the runnables is not guaranteed since the pool can execute them in parallel.
   *
   * @param numThreads Number of threads to initialize the pool with. If 0, the thread pool will have a reasonable amount of threads chosen by the implementation.
   * @return A fresh thread pool based executor.
   */
  @Name("CreateExecutorThreadPool")
  public native IExecutor createExecutorThreadPool(int numThreads);

  /** Create a queue instance to run runnables on.

    Queues are often used for implementing thread message queues or to run several runnables on a single thread. Unlike executors, each queue pops out the runnables in the same order in which the runnables were added to the queue.

    @param maxRunnables Maximum number of runnables that the queue can hold. If 0, the queue will have an unlimited size. Limiting the size of the queue is useful to detect runaway consumer situation.
    @param options Queue creation options.
  */
  @Name("CreateRunnableQueue")
  public native IRunnableQueue createRunnableQueue(@Unsigned int maxRunnables, @Unsigned int options);

  /** Get the numeric id of the current thread.
   */
  @ConstMeth
  @Name("GetCurrentThreadID")
  public native @Unsigned int getCurrentThreadID();

  /** Get or create an executor for executing CPU intensive tasks such as computation.

    The executor runs runnables possibly in parallel.

    @remark The function creates the executor if it does not exist, so explicit initialization is not required.
  */
  @Name("GetExecutorCPU")
  public native IExecutor getExecutorCPU();

  /** Get or create an executor for executing I/O tasks that often block.

    The executor runs runnables possibly in parallel.

    @remark The function creates the executor if it does not exist, so explicit initialization is not required.
  */
  @Name("GetExecutorIO")
  public native IExecutor getExecutorIO();

  /** Get or create an executor for executing tasks on the main thread of the application.

    The executor runs runnables on a single thread: the "main thread". This thread can also execute runnables from iExecutorCPU and iExecutorIO if they have not been initialized explicitly.

    @remark The function creates the executor if it does not exist, so explicit initialization is not required.
  */
  @Name("GetExecutorMain")
  public native IExecutor getExecutorMain();

  /** Get the numeric id of the main thread.
   */
  @ConstMeth
  @Name("GetMainThreadID")
  public native @Unsigned int getMainThreadID();

};
