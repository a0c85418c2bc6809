/*
 * Exposes a native ni::iPainterLight object to Java as a set of native methods, with no instance
 * fields or Java-side logic. Instances come from the static query overloads or from
 * IPainter.createLight. Most getters pair with a setter for one light property: colors,
 * attenuation ranges, spot cone, shadow map settings, cookie, priority, culling and draw sets.
 * Annotations carry the native binding: @Name gives the C++ member name, @ConstMeth marks const
 * members, @Cast and @Unsigned describe how Java ints carry native enums and unsigned values, and
 * @ByRef @Const marks vectors and matrices passed by const reference.
 */
package ni.niPainter;

import ni.niGraphics.IBoundingVolume;
import ni.niGraphics.IFrustum;
import ni.niGraphics.ITexture;
import ni.niGraphics.ITransform;
import ni.niLang.IHString;
import ni.niSystem.IDataTable;
import ni.types.IUnknown;
import ni.types.annotations.ByRef;
import ni.types.annotations.Cast;
import ni.types.annotations.Const;
import ni.types.annotations.ConstMeth;
import ni.types.annotations.Name;
import ni.types.annotations.Namespace;
import ni.types.annotations.Platform;
import ni.types.annotations.Static;
import ni.types.annotations.Unsigned;

@Name("iPainterLight")
@Namespace("ni")
@Platform(include="stdafx.h")
public class IPainterLight extends IUnknown {

    /**
     * Identifier of the native ni::iPainterLight interface, declared like the UUID constants of
     * the other painter wrappers; its value is opaque and not derived here.
     */
    public static final ni.types.UUID UUID = new ni.types.UUID(0xBA2E2EA7, 0x1844, 0x4576, 0x93, 0x63, 0xD7, 0xED, 0xA5, 0xD7, 0xAB, 0x01);

    /**
     * Protected and empty, so other code obtains lights from query or IPainter.createLight rather
     * than with new.
     */
    protected IPainterLight() {}

    /**
     * Both query overloads resolve to the same native niJVM_QueryInterface instantiation for
     * ni::iPainterLight; one accepts any Object, the other an IUnknown.
     */
    @Static(name="niJVM_QueryInterface<ni::iPainterLight>")
    public native static IPainterLight query(Object native_u);

    @Static(name="niJVM_QueryInterface<ni::iPainterLight>")
    public native static IPainterLight query(IUnknown native_u);

    /**
     * Clone the light.
     * @return The cloned light.
     */
    @Override
    @ConstMeth
    @Name("Clone")
    public native IPainterLight clone();

    /**
     * Get the Attenuation mode for the light.
     * @return The Attenuation mode.
     */
    @Cast("eLightAttenuationMode")
    @ConstMeth
    @Name("GetAttenuationMode")
    public native @Unsigned int getAttenuationMode();

    /**
     * Read-only from Java: no setter is bound for the bounding volume, and the same holds for the
     * frustum, the transform and the type.
     */
    @ConstMeth
    @Name("GetBoundingVolume")
    public native IBoundingVolume getBoundingVolume();

    /**
     * Returns the cookie as an IHString; setCookie takes an IHString path while setCookieTexture
     * takes an ITexture directly.
     */
    @ConstMeth
    @Name("GetCookie")
    public native IHString getCookie();

    @ByRef
    @Const
    @ConstMeth
    @Name("GetCookieMatrix")
    public native ni.types.Matrixf getCookieMatrix();

    @ConstMeth
    @Name("GetCookieTexture")
    public native ITexture getCookieTexture();

    @ConstMeth
    @Name("GetCosineBias")
    public native float getCosineBias();

    /**
     * Get the internal description structure of the light.
     * @return A pointer on the internal Description structure of a light.
     */
    @Cast("ni::tPtr")
    @ConstMeth
    @Name("GetDescStructPtr")
    public native ni.types.Pointer getDescStructPtr();

    /**
     * Diffuse and specular colors are three-component Vector3f values returned by const reference,
     * while the shadow color is a Vector4f.
     */
    @ByRef
    @Const
    @ConstMeth
    @Name("GetDiffuseColor")
    public native ni.types.Vector3f getDiffuseColor();

    @ConstMeth
    @Name("GetFarAttenuationRangeEnd")
    public native float getFarAttenuationRangeEnd();

    @ConstMeth
    @Name("GetFarAttenuationRangeStart")
    public native float getFarAttenuationRangeStart();

    /**
     * Flags are a raw unsigned int with no enum cast; a set top bit shows up in Java as a negative
     * int, so use Integer.toUnsignedLong when comparing magnitudes.
     */
    @ConstMeth
    @Name("GetFlags")
    public native @Unsigned int getFlags();

    @ConstMeth
    @Name("GetFrustum")
    public native IFrustum getFrustum();

    @ConstMeth
    @Name("GetIntensity")
    public native float getIntensity();

    /**
     * Pairs with setIsLightCulled; both are plain booleans with no Java-side logic.
     */
    @ConstMeth
    @Name("GetIsLightCulled")
    public native boolean getIsLightCulled();

    /**
     * Pairs with setLightDrawSet, which returns a boolean success flag; the shadow draw set
     * follows the same pattern.
     */
    @ConstMeth
    @Name("GetLightDrawSet")
    public native IPainterDrawSet getLightDrawSet();

    @ConstMeth
    @Name("GetLightPriority")
    public native @Unsigned int getLightPriority();

    /**
     * Near and far attenuation ranges each have a start and an end; no Java code relates start to
     * end, so values go straight to the native setters.
     */
    @ConstMeth
    @Name("GetNearAttenuationRangeEnd")
    public native float getNearAttenuationRangeEnd();

    @ConstMeth
    @Name("GetNearAttenuationRangeStart")
    public native float getNearAttenuationRangeStart();

    @ByRef
    @Const
    @ConstMeth
    @Name("GetShadowColor")
    public native ni.types.Vector4f getShadowColor();

    @ConstMeth
    @Name("GetShadowDrawSet")
    public native IPainterDrawSet getShadowDrawSet();

    /**
     * The int holds a native eLightShadowFilter value; setShadowFilter takes the same cast, as do
     * the attenuation mode accessors.
     */
    @Cast("eLightShadowFilter")
    @ConstMeth
    @Name("GetShadowFilter")
    public native @Unsigned int getShadowFilter();

    @ConstMeth
    @Name("GetShadowMapBias")
    public native float getShadowMapBias();

    @ByRef
    @Const
    @ConstMeth
    @Name("GetShadowMapMatrix")
    public native ni.types.Matrixf getShadowMapMatrix();

    @ByRef
    @Const
    @ConstMeth
    @Name("GetShadowMapNearFarBias")
    public native ni.types.Vector3f getShadowMapNearFarBias();

    /**
     * Unsigned native size read into a Java int; setShadowMapSize passes it back the same way.
     */
    @ConstMeth
    @Name("GetShadowMapSize")
    public native @Unsigned int getShadowMapSize();

    @ConstMeth
    @Name("GetShadowMapTexture")
    public native ITexture getShadowMapTexture();

    @ConstMeth
    @Name("GetShadowNearPlaneDistance")
    public native float getShadowNearPlaneDistance();

    @ByRef
    @Const
    @ConstMeth
    @Name("GetSpecularColor")
    public native ni.types.Vector3f getSpecularColor();

    /**
     * Spot inner, outer and falloff are independent floats here; nothing in Java ties inner to
     * outer.
     */
    @ConstMeth
    @Name("GetSpotFalloff")
    public native float getSpotFalloff();

    @ConstMeth
    @Name("GetSpotInner")
    public native float getSpotInner();

    @ConstMeth
    @Name("GetSpotOuter")
    public native float getSpotOuter();

    /**
     * Native unsigned short in a Java short: a counter of 40000 reads as 40000 - 65536 = -25536,
     * so use Short.toUnsignedInt before comparing.
     */
    @ConstMeth
    @Name("GetSyncCounter")
    public native @Unsigned short getSyncCounter();

    @ConstMeth
    @Name("GetTransform")
    public native ITransform getTransform();

    /**
     * Uses the same eLightType cast as the parameter of IPainter.createLight; this class binds no
     * setter for it.
     */
    @Cast("eLightType")
    @ConstMeth
    @Name("GetType")
    public native @Unsigned int getType();

    /**
     * Serialise the {@link IPainterLight IPainterLight}.
     * @param anMode The serialization mode.
     * @param apTable A {@link IDataTable IDataTable}.
     * @return true on success.
     */
    @Name("Serialize")
    public native boolean serialize(@Unsigned int anMode, IDataTable apTable);

    /**
     * Set the Attenuation mode for the light.
     * @param aMode The Attenuation mode.
     * @return True if the Attenuation mode has been applied.
     */
    @Name("SetAttenuationMode")
    public native boolean setAttenuationMode(@Cast("eLightAttenuationMode") @Unsigned int aMode);

    /**
     * Returns a boolean success flag, unlike most setters here, which are void.
     */
    @Name("SetCookie")
    public native boolean setCookie(IHString ahspPath);

    @Name("SetCookieMatrix")
    public native void setCookieMatrix(@ByRef @Const ni.types.Matrixf aValue);

    @Name("SetCookieTexture")
    public native boolean setCookieTexture(ITexture apTex);

    @Name("SetCosineBias")
    public native void setCosineBias(float aBias);

    @Name("SetDiffuseColor")
    public native void setDiffuseColor(@ByRef @Const ni.types.Vector3f aValue);

    @Name("SetFarAttenuationRangeEnd")
    public native void setFarAttenuationRangeEnd(float aValue);

    @Name("SetFarAttenuationRangeStart")
    public native void setFarAttenuationRangeStart(float aValue);

    @Name("SetFlags")
    public native void setFlags(@Unsigned int aFlags);

    @Name("SetIntensity")
    public native void setIntensity(float aIntensity);

    @Name("SetIsLightCulled")
    public native void setIsLightCulled(boolean aValue);

    @Name("SetLightDrawSet")
    public native boolean setLightDrawSet(IPainterDrawSet apDrawSet);

    @Name("SetLightPriority")
    public native void setLightPriority(@Unsigned int aPriority);

    @Name("SetNearAttenuationRangeEnd")
    public native void setNearAttenuationRangeEnd(float aValue);

    @Name("SetNearAttenuationRangeStart")
    public native void setNearAttenuationRangeStart(float aValue);

    @Name("SetShadowColor")
    public native void setShadowColor(ni.types.Vector4f aValue);

    @Name("SetShadowDrawSet")
    public native boolean setShadowDrawSet(IPainterDrawSet aDrawSet);

    @Name("SetShadowFilter")
    public native void setShadowFilter(@Cast("eLightShadowFilter") @Unsigned int eShadowFilter);

    @Name("SetShadowMapBias")
    public native void setShadowMapBias(float aBias);

    @Name("SetShadowMapMatrix")
    public native void setShadowMapMatrix(@ByRef @Const ni.types.Matrixf aValue);

    @Name("SetShadowMapNearFarBias")
    public native void setShadowMapNearFarBias(@ByRef @Const ni.types.Vector3f aValue);

    @Name("SetShadowMapSize")
    public native void setShadowMapSize(@Unsigned int anSize);

    @Name("SetShadowMapTexture")
    public native boolean setShadowMapTexture(ITexture apTextureCube);

    @Name("SetShadowNearPlaneDistance")
    public native void setShadowNearPlaneDistance(float aValue);

    @Name("SetSpecularColor")
    public native void setSpecularColor(@ByRef @Const ni.types.Vector3f aValue);

    @Name("SetSpotFalloff")
    public native void setSpotFalloff(float aValue);

    @Name("SetSpotInner")
    public native void setSpotInner(float aValue);

    @Name("SetSpotOuter")
    public native void setSpotOuter(float aValue);

    /**
     * Takes an unsigned short; a Java value of -1 stands for the native 65535.
     */
    @Name("SetSyncCounter")
    public native void setSyncCounter(@Unsigned short syncCounter);
}
