/*
 * Binds the native ni::iLang interface to Java. Every instance method is native and is bound
 * through its @Name to the C++ method of that name. Annotations such as @Unsigned, @Cast, @ByRef,
 * @ByPtr, @Const and @ConstMeth tell the binding how each Java type and method maps onto the
 * native signature. A caller turns an object into an ILang with one of the query overloads, then
 * uses it for files and memory buffers, sockets and addresses, UUIDs, scripting hosts,
 * localization, logging, properties, JSON and XML parsing, and timers. The class has no instance
 * fields, so all state lives behind the native interface.
 */
package ni.niLang;

import ni.types.IUnknown;
import ni.types.Pointer;
import ni.types.UUID;
import ni.types.annotations.ByPtr;
import ni.types.annotations.ByRef;
import ni.types.annotations.Cast;
import ni.types.annotations.Const;
import ni.types.annotations.ConstMeth;
import ni.types.annotations.Name;
import ni.types.annotations.Namespace;
import ni.types.annotations.Platform;
import ni.types.annotations.Static;
import ni.types.annotations.Unsigned;

/**
 * These class annotations give the native type name, its namespace and the header that the
 * generated native glue includes.
 */
@Name("iLang")
@Namespace("ni")
@Platform(include = "stdafx.h")
public class ILang extends IUnknown {

  /** Interface's UUID. */
  public static final UUID UUID = new UUID(-1909658671, 30779, 19211, 0xb7, 0xb3, 0x62, 0xa3, 0x87, 0xd1, 0x90, 0xb1);

  /**
   * The constructor is protected and empty, so outside code gets an ILang from query rather than
   * from new.
   */
  protected ILang() { /* NOP */ }

  /**
   * Cast given object into ILang interface.
   *
   * @param other An object to cast.
   * @return Interface on given object or null.
   */
  @Static(name = "niJVM_QueryInterface<ni::iLang>")
  public native static ILang query(Object other);

  /**
   * Cast given object into ILang interface.
   *
   * @param other An object to cast.
   * @return Interface on given object or null.
   */
  @Static(name = "niJVM_QueryInterface<ni::iLang>")
  public native static ILang query(IUnknown other);

  @Name("AddScriptingHost")
  public native boolean addScriptingHost(IHString aName, IScriptingHost aHost);

  @Name("ClearLocalization")
  public native boolean clearLocalization(IHString aaLocal);

  @Name("CloseSocketHandle")
  public native void closeSocketHandle(@Cast("ni::tInt") int aHandle);

  @Name("CreateClock")
  public native IClock createClock(IClockTimeSource apTimeSource);

  @Name("CreateCollectionMap")
  public native IMutableCollection createCollectionMap(@Cast("ni::eType") @Unsigned int aKeyType, @Cast("ni::eType") @Unsigned int aValueType);

  @Name("CreateCollectionVector")
  public native IMutableCollection createCollectionVector(@Cast("ni::eType") @Unsigned int aType);

  @Name("CreateExpressionContext")
  public native IExpressionContext createExpressionContext();

  @Name("CreateFile")
  public native IFile createFile(IFileBase aBase);

  /**
   * ni::tSize arrives from a Java int, which is signed 32-bit, so a grow-by or size above
   * Integer.MAX_VALUE cannot be passed.
   */
  @Name("CreateFileBaseDynamicMemory")
  public native IFileBase createFileBaseDynamicMemory(@Cast("ni::tSize") int aulGrowBy, String aaszName);

  /**
   * The raw buffer is passed as a Pointer cast to ni::tPtr, and its length travels separately as
   * aulSize.
   */
  @Name("CreateFileBaseMemory")
  public native IFileBase createFileBaseMemory(@Cast("ni::tPtr") Pointer aData, @Cast("ni::tSize") int aulSize, boolean abCopy, String aaszName);

  @Name("CreateFileBaseMemoryAlloc")
  public native IFileBase createFileBaseMemoryAlloc(@Cast("ni::tSize") int aulSize, String aaszName);

  /**
   * The window bounds are 64-bit longs, while the memory-buffer sizes above are 32-bit ints.
   */
  @Name("CreateFileBaseWindow")
  public native IFileBase createFileBaseWindow(IFileBase aMemFile, long anFrom, long anTo, String aaszName, boolean abReadOnly);

  @Name("CreateFileBaseWriteDummy")
  public native IFileBase createFileBaseWriteDummy();

  @Name("CreateFileDynamicMemory")
  public native IFile createFileDynamicMemory(@Cast("ni::tSize") int aulGrowBy, String aaszName);

  @Name("CreateFileMemory")
  public native IFile createFileMemory(@Cast("ni::tPtr") Pointer aData, @Cast("ni::tSize") int aulSize, boolean abCopy, String aaszName);

  @Name("CreateFileMemoryAlloc")
  public native IFile createFileMemoryAlloc(@Cast("ni::tSize") int aulSize, String aaszName);

  @Name("CreateFileSystemDir")
  @ConstMeth
  public native IFileSystem createFileSystemDir(String aaszRoot, @Unsigned int aulCacheFlags);

  @Name("CreateFileWindow")
  public native IFile createFileWindow(IFileBase aMemFile, long anFrom, long anTo, String aaszName, boolean abReadOnly);

  @Name("CreateFileWriteDummy")
  public native IFile createFileWriteDummy();

  @Name("CreateGlobalUUID")
  public native UUID createGlobalUUID();

  /**
   * Both Object arguments are handed to native code by const reference, so this wrapper does not
   * convert them itself.
   */
  @Name("CreateInstance")
  public native IUnknown createInstance(String aaszObjectClassStr, @ByRef @Const Object apParams,
                                        @ByRef @Const Object apUserData);

  @Name("CreateJsonFileWriter")
  public native IJsonWriter createJsonFileWriter(IFile apFile, boolean bPretty);

  @Name("CreateJsonSinkWriter")
  public native IJsonWriter createJsonSinkWriter(IJsonWriterSink apSink, boolean bPretty);

  @Name("CreateLocalUUID")
  public native UUID createLocalUUID();

  @Name("CreateRemoteAddressIPv4")
  public native IRemoteAddressIPv4 createRemoteAddressIPv4(@Unsigned int anIP, @Unsigned int anSize);

  @Name("CreateRemoteAddressIPv4FromString")
  public native IRemoteAddressIPv4 createRemoteAddressIPv4FromString(String aaszIPPort);

  @Name("CreateRemoteAddressIPv4RO")
  public native IRemoteAddressIPv4 createRemoteAddressIPv4RO(@Unsigned int anIP, @Unsigned int anSize);

  @Name("CreateRemoteAddressIPv4ROFromString")
  public native IRemoteAddressIPv4 createRemoteAddressIPv4ROFromString(String aaszIPPort);

  /**
   * The protocol is an unsigned int cast to the native eSocketProtocol enum.
   */
  @Name("CreateSocket")
  public native ISocket createSocket(@Cast("eSocketProtocol") @Unsigned int aProtocol, IRemoteAddress aAddress);

  @Name("CreateSocketFromHandle")
  public native ISocket createSocketFromHandle(@Cast("ni::tInt") int aHandle, IRemoteAddress aAddress);

  @Name("CreateString")
  public native IHString createString(String ahsz);

  @Name("DebugMessage")
  public native void debugMessage(String aMessage);

  /**
   * aEnumDef goes by const pointer, and aAsFlags is an unsigned int passed along with the value.
   * stringToEnum takes the same enum definition and flags argument in the other direction.
   */
  @Name("EnumToString")
  public native String enumToString(@Unsigned int aulValue, @ByPtr @Const SEnumDef aEnumDef, @Unsigned int aAsFlags);

  @Name("Eval")
  public native IExpressionVariable eval(String aExpression);

  @Name("Exit")
  public native void exit(@Unsigned int ulExitCode);

  @Name("FatalError")
  public native void fatalError(String aTaskName);

  @Name("FindScriptingHost")
  public native IScriptingHost findScriptingHost(IHString aName, IHString aExt);

  @Name("GetClock")
  @ConstMeth
  public native IClock getClock();

  /**
   * The native result is a tCreateInstanceCMap pointer, and Java sees it through the generic
   * IMutableCollection interface.
   */
  @Cast("tCreateInstanceCMap *")
  @Name("GetCreateInstanceMap")
  @ConstMeth
  public native IMutableCollection getCreateInstanceMap();

  @Name("GetCurrentTime")
  @Const
  @ConstMeth
  public native ITime getCurrentTime();

  @Name("GetDefaultLocale")
  @ConstMeth
  public native IHString getDefaultLocale();

  /**
   * The result is returned as a const pointer to an SEnumDef found by enum name. registerEnumDef
   * takes an SEnumDef the same way.
   */
  @Name("GetEnumDef")
  @Const
  @ByPtr
  public native SEnumDef getEnumDef(String enumName);

  @Name("GetEnv")
  @ConstMeth
  public native String getEnv(String name);

  @Name("GetExpressionContext")
  @ConstMeth
  public native IExpressionContext getExpressionContext();

  @Name("GetGlobalInstance")
  @ConstMeth
  public native IUnknown getGlobalInstance(String aaszName);

  @Cast("tGlobalInstanceCMap *")
  @Name("GetGlobalInstanceMap")
  @ConstMeth
  public native IMutableCollection getGlobalInstanceMap();

  @Cast("ni::tIntPtr")
  @Name("GetInstanceHandle")
  @ConstMeth
  public native long getInstanceHandle();

  /**
   * The UUID goes in by const reference, and the definition comes back as a const pointer.
   */
  @Name("GetInterfaceDefFromUUID")
  @ConstMeth
  @Const
  @ByPtr
  public native SInterfaceDef getInterfaceDefFromUUID(@Const @ByRef UUID aUUID);

  @Name("GetInterfaceName")
  @ConstMeth
  public native IHString getInterfaceName(@Const @ByRef UUID aUUID);

  /**
   * The UUID is returned by const reference to native storage rather than built in Java.
   */
  @ByRef
  @Const
  @Name("GetInterfaceUUID")
  @ConstMeth
  public native UUID getInterfaceUUID(IHString aName);

  /**
   * ni::tIntPtr is pointer-sized natively but is carried as a 64-bit long here; getInstanceHandle
   * and setInstanceHandle use the same mapping.
   */
  @Cast("ni::tIntPtr")
  @Name("GetLastErrorCode")
  @ConstMeth
  public native long getLastErrorCode();

  @Name("GetLastErrorMessage")
  @ConstMeth
  public native String getLastErrorMessage();

  @Name("GetLocale")
  @ConstMeth
  public native IHString getLocale(@Unsigned int anIndex);

  /**
   * The caller supplies the collection, which native code receives as a tStringCMap pointer. The
   * result is an unsigned int.
   */
  @Name("GetLocalizationMap")
  @ConstMeth
  public native @Unsigned int getLocalizationMap(IHString aLocale, @Cast("tStringCMap *") IMutableCollection apMap);

  /**
   * The filter is an unsigned 32-bit mask, so it can hold ELogFlags constants. ELogFlags.Undef,
   * for example, reads back as -1 in Java.
   */
  @Name("GetLogFilter")
  @ConstMeth
  public native @Unsigned int getLogFilter();

  @Name("GetLogToDebug")
  @ConstMeth
  public native boolean getLogToDebug();

  @Name("GetMarkMissingLocalization")
  @ConstMeth
  public native boolean getMarkMissingLocalization();

  @Cast("tStringCVec *")
  @Name("GetMissingLocalization")
  @ConstMeth
  public native IMutableCollection getMissingLocalization(IHString aaLocale);

  /**
   * The module is looked up by an unsigned index. getNumModuleDefs gives the count, and
   * getModuleDefIndex gives the index for a name.
   */
  @Name("GetModuleDef")
  @Const
  @ConstMeth
  public native IModuleDef getModuleDef(@Unsigned int aulIndex);

  @Name("GetModuleDefIndex")
  @ConstMeth
  public native @Unsigned int getModuleDefIndex(String aaszName);

  @Name("GetNumLocales")
  @ConstMeth
  public native @Unsigned int getNumLocales();

  @Name("GetNumModuleDefs")
  @ConstMeth
  public native @Unsigned int getNumModuleDefs();

  @Name("GetNumScriptingHosts")
  @ConstMeth
  public native @Unsigned int getNumScriptingHosts();

  @Name("GetProcessManager")
  @ConstMeth
  public native IOSProcessManager getProcessManager();

  @Name("GetProf")
  @ConstMeth
  public native IProf getProf();

  /**
   * The result is a const tStringCMap pointer, so Java gets a read-only ICollection rather than
   * the mutable interface.
   */
  @Cast("const tStringCMap *")
  @Name("GetProperties")
  @Const
  @ConstMeth
  public native ICollection getProperties();

  @Name("GetProperty")
  @ConstMeth
  public native String getProperty(String name);

  @Name("GetRootFS")
  @ConstMeth
  public native IFileSystem getRootFS();

  /**
   * Scripting hosts are reached by index here, by name through getScriptingHostFromName, and
   * counted by getNumScriptingHosts.
   */
  @Name("GetScriptingHost")
  public native IScriptingHost getScriptingHost(@Unsigned int anIndex);

  @Name("GetScriptingHostFromName")
  public native IScriptingHost getScriptingHostFromName(IHString aaName);

  @Name("GetScriptingHostIndex")
  @ConstMeth
  public native @Unsigned int getScriptingHostIndex(IScriptingHost aHost);

  @Name("GetScriptingHostName")
  @ConstMeth
  public native IHString getScriptingHostName(@Unsigned int anIndex);

  @Name("HasProperty")
  @ConstMeth
  public native boolean hasProperty(String name);

  @Name("InstallCrashHandler")
  public native boolean installCrashHandler();

  @Name("JsonParseFile")
  public native boolean jsonParseFile(IFile apFile, IJsonParserSink apSink);

  @Name("JsonParseString")
  public native boolean jsonParseString(String aaszJSON, IJsonParserSink apSink);

  @Name("LoadModuleDef")
  @Const
  public native IModuleDef loadModuleDef(String aaszName, String aaszPath);

  /**
   * aFlags is an unsigned 32-bit mask, so ELogFlags bits such as Warning or Error can be combined
   * with | and passed as a plain int. The file, function, module and line values are sent to
   * native code together with the text.
   */
  @Name("Log")
  public native void log(@Unsigned int aFlags, String astrFile, String astrFunction, String astrModule, @Unsigned int auLine, String aaszText);

  @Name("OnExit")
  public native boolean onExit(IRunnable runnable);

  @Name("RegisterEnumDef")
  public native boolean registerEnumDef(@ByPtr @Const SEnumDef aEnumDef);

  @Name("RegisterModuleDef")
  public native boolean registerModuleDef(@Const IModuleDef apModuleDef);

  @Name("RemoveScriptingHost")
  public native boolean removeScriptingHost(IHString aName);

  @Name("RunCommand")
  public native int runCommand(String aaszExec);

  @Name("ServiceAllScriptingHosts")
  public native void serviceAllScriptingHosts(boolean abWait);

  @Name("SetClock")
  public native boolean setClock(IClock apClock);

  @Name("SetDefaultLocale")
  public native void setDefaultLocale(IHString aaLocal);

  @Name("SetEnv")
  @ConstMeth
  public native void setEnv(String aazName, String aaszValue);

  @Name("SetGlobalInstance")
  public native boolean setGlobalInstance(String aaszName, IUnknown apUnk);

  @Name("SetInstanceHandle")
  public native void setInstanceHandle(@Cast("ni::tIntPtr") long hInstance);

  @Name("SetLocalization")
  public native boolean setLocalization(IHString aaLocal, IHString aaNiUI, IHString ahszString);

  /**
   * The map is passed as a const tStringCMap pointer, the same kind of map that getLocalizationMap
   * fills.
   */
  @Name("SetLocalizationMap")
  public native boolean setLocalizationMap(IHString aaLocal, @Cast("const tStringCMap *") @Const ICollection apMap);

  /**
   * Takes the unsigned mask that getLogFilter returns, such as ELogFlags.DefaultFilter.
   */
  @Name("SetLogFilter")
  public native void setLogFilter(@Unsigned int aulFilter);

  @Name("SetLogToDebug")
  public native void setLogToDebug(boolean abLogToDebug);

  @Name("SetMarkMissingLocalization")
  public native void setMarkMissingLocalization(boolean abMarkMissingLocalization);

  @Name("SetProperty")
  public native void setProperty(String name, String value);

  @Name("StartPath")
  public native int startPath(String aszPath);

  @Name("StringToEnum")
  public native @Unsigned int stringToEnum(String aaszVal, @ByPtr @Const SEnumDef aEnumDef, @Unsigned int aAsFlags);

  @Name("TimerInMs")
  @ConstMeth
  public native @Unsigned int timerInMs();

  /**
   * The native value is an unsigned 64-bit count in a Java long, so a value past Long.MAX_VALUE
   * would read as negative.
   */
  @Name("TimerInNs")
  @ConstMeth
  public native @Unsigned long timerInNs();

  @Name("TimerInSeconds")
  @ConstMeth
  public native double timerInSeconds();

  @Name("XmlParseFile")
  public native boolean xmlParseFile(IFile apFile, IXmlParserSink apSink);

  @Name("XmlParseString")
  public native boolean xmlParseString(String aaszXML, IXmlParserSink apSink);
};
