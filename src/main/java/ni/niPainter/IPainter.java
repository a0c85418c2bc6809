package ni.niPainter;

import ni.niGraphics.IDrawOperation;
import ni.niGraphics.IDrawOperationSet;
import ni.niGraphics.IGraphicsContext;
import ni.niGraphics.IMaterial;
import ni.niGraphics.ITexture;
import ni.niLang.IHString;
import ni.types.IUnknown;
import ni.types.annotations.Cast;
import ni.types.annotations.Const;
import ni.types.annotations.ConstMeth;
import ni.types.annotations.Name;
import ni.types.annotations.Namespace;
import ni.types.annotations.Platform;
import ni.types.annotations.Static;
import ni.types.annotations.Unsigned;

/**
 * iPainter implementation.
 * @see #query(IUnknown)
 * @see #query(Object)
 */
@Name("iPainter")
@Namespace("ni")
@Platform(include="stdafx.h")
public class IPainter extends IUnknown {

    /**
     * UUID of the native ni::iPainter C++ interface.
     */
    public static final ni.types.UUID UUID = new ni.types.UUID(0x6FB9AEB7, 0xBA43, 0x45EB, 0x96, 0xCE, 0x12, 0xA9, 0x13, 0x44, 0x4C, 0x90);

    /**
     * Not constructible from outside the class hierarchy; obtain instances through query.
     */
    protected IPainter() {}

    /**
     * This is a native interface query for ni::iPainter that accepts any Java value. VM tests the
     * equivalent IScriptVM.query result for null before use, and callers here should do the same.
     */
    @Static(name="niJVM_QueryInterface<ni::iPainter>")
    public native static IPainter query(Object native_u);

    /**
     * Same native query, for a value already typed as IUnknown.
     */
    @Static(name="niJVM_QueryInterface<ni::iPainter>")
    public native static IPainter query(IUnknown native_u);

    /**
     * Is the Graphics context valid?.
     * @return true or false.
     */
    @Name("CheckGraphicsContext")
    public native boolean checkGraphicsContext();

    /**
     * Create a DrawOperation object.
     * @param aDrawOp The DrawOperation (See {@link #createDrawOpSetObject(IDrawOperationSet, int) createDrawOpSetObject}).
     * @param anReserved Reserved.
     * @return The new {@link IPainterObject IPainterObject}.
     */
    @Name("CreateDrawOpObject")
    public native IPainterObject createDrawOpObject(IDrawOperation aDrawOp, @Unsigned int anReserved);

    /**
     * Create a DrawOperationSet object.
     * @param aDrawOpSet The DrawOperationSet (See {@link #createDrawOpObject(IDrawOperation, int) createDrawOpObject}).
     * @param anReserved Reserved.
     * @return The new {@link IPainterObject IPainterObject}.
     */
    @Name("CreateDrawOpSetObject")
    public native IPainterObject createDrawOpSetObject(IDrawOperationSet aDrawOpSet, @Unsigned int anReserved);

    /**
     * Create a {@link IPainterDrawSet IPainterDrawSet}.
     * @return The new DrawSet.
     */
    @Name("CreateDrawSet")
    public native IPainterDrawSet createDrawSet();

    /**
     * Create a new {@link IPainterLight IPainterLight}.
     * @param aType Light type.
     * @return The new Light, or null in case of error.
     */
    @Name("CreateLight")
    public native IPainterLight createLight(@Cast("eLightType") @Unsigned int aType);

    /**
     * The post-process is selected by name, passed as an IHString.
     */
    @Name("CreatePostProcess")
    public native IPainterPostProcess createPostProcess(IHString ahspName);

    /**
     * Bloom and SSAO each have a dedicated factory that returns its own interface type rather than
     * going through createPostProcess by name.
     */
    @Name("CreatePostProcessBloom")
    public native IPainterPostProcessBloom createPostProcessBloom();

    @Name("CreatePostProcessSSAO")
    public native IPainterPostProcessSSAO createPostProcessSSAO();

    /**
     * Returns a new IPainterPostProcessSet.
     */
    @Name("CreatePostProcessSet")
    public native IPainterPostProcessSet createPostProcessSet();

    /**
     * Create a Render context.
     * @return The new Renderer.
     */
    @Name("CreateRenderContext")
    public native IPainterRenderContext createRenderContext();

    /**
     * Create a SkyBox for the DrawSet.
     * @return The new SkyBox.
     */
    @Name("CreateSkyBox")
    public native IPainterSkyBox createSkyBox();

    /**
     * Returns a new IPainterStates.
     */
    @Name("CreateStates")
    public native IPainterStates createStates();

    /**
     * Get the Base graphics context.
     * @return The core {@link IGraphicsContext IGraphicsContext}.
     */
    @ConstMeth
    @Name("GetBaseGraphicsContext")
    public native IGraphicsContext getBaseGraphicsContext();

    /**
     * Get flags from a material.
     * @param aMaterial {@link IMaterial IMaterial}.
     * @return Flags.
     */
    @ConstMeth
    @Name("GetMaterialFVF")
    public native @Unsigned int getMaterialFVF(@Const IMaterial aMaterial);

    /**
     * Get one of the Painter's texture (See 'Reserved PainterTextures').
     * @param aPTI Texture index.
     * @return The {@link ITexture ITexture}.
     */
    @ConstMeth
    @Name("GetPainterTexture")
    public native ITexture getPainterTexture(@Cast("ePainterTexture") @Unsigned int aPTI);

    /**
     * Get the Texture for a given RenderTarget.
     * @param aRT A RenderTarget (See {@link #getRenderTargetEnumFromName(IHString) getRenderTargetEnumFromName}).
     * @return The {@link ITexture ITexture}, or null.
     */
    @Name("GetRenderTarget")
    public native ITexture getRenderTarget(@Cast("ePainterRT") @Unsigned int aRT);

    /**
     * Convert a string to a RenderTarget enum.
     * @param ahspName The Render Target name.
     * @return The Render Target.
     */
    @Cast("ePainterRT")
    @ConstMeth
    @Name("GetRenderTargetEnumFromName")
    public native @Unsigned int getRenderTargetEnumFromName(IHString ahspName);

    /**
     * Convert RenderTarget enum to a string.
     * @param aRT Render Target.
     * @return The enum texture name, as a {@link IHString IHString}
     */
    @ConstMeth
    @Name("GetRenderTargetEnumName")
    public native IHString getRenderTargetEnumName(@Cast("ePainterRT") @Unsigned int aRT);

    /**
     * Get the RenderTarget from its name.
     * @param anStringHash The name.
     * @return The {@link ITexture ITexture}, or null.
     */
    @Name("GetRenderTargetFromName")
    public native ITexture getRenderTargetFromName(IHString anStringHash);

    /**
     * Get the default {@link IPainterShaderCache IPainterShaderCache}.
     * @return The default ShaderCache.
     */
    @ConstMeth
    @Name("GetShaderCache")
    public native IPainterShaderCache getShaderCache();

    /**
     * Marked const like getShaderCache. Unlike the shader cache, the shadow cache also has the
     * explicit initialize and reset calls below.
     */
    @ConstMeth
    @Name("GetShadowCache")
    public native IPainterShadowCache getShadowCache();

    /**
     * Success is reported through the return value, not through an exception.
     */
    @Name("InitializeShadowCache")
    public native boolean initializeShadowCache();

    /**
     * Resets the shadow cache that getShadowCache returns.
     */
    @Name("ResetShadowCache")
    public native void resetShadowCache();

    /**
     * aRT is an ePainterRT value carried in a Java int that the native side reads as unsigned. A
     * negative int arrives as a large value: -1 becomes 4294967295. abDepthStencil and
     * abSetViewport are passed through unchanged, and the boolean reports the native result.
     */
    @Name("SetPainterRenderTargets")
    public native boolean setPainterRenderTargets(IGraphicsContext aContext, @Cast("ePainterRT") @Unsigned int aRT, boolean abDepthStencil, boolean abSetViewport);

    /**
     * Set the RenderTarget.
     * @param aContext The {@link IGraphicsContext IGraphicsContext} to use.
     * @param aRT0 First renderTarget.
     * @param aRT1  Second renderTarget.
     * @param aRT2 Third renderTarget.
     * @param aRT3  Fourth renderTarget.
     * @param aDepthStencil Depth stencil.
     * @param abDoCheck If true, check if the render target is compatible with the current context configuration or not.
     * @return True if we can render, false if not (the current GPU configuration is not compatible with the configuration we need).
     */
    @Name("SetRenderTargets")
    public native boolean setRenderTargets(IGraphicsContext aContext, ITexture aRT0, ITexture aRT1, ITexture aRT2, ITexture aRT3, ITexture aDepthStencil, boolean abDoCheck);
}
