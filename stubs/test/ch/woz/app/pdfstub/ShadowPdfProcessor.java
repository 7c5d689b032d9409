// Stand-in for the device's PDF renderer: a Robolectric shadow of the hidden android.graphics.pdf.PdfProcessor (the PDFium
// bridge behind PdfRenderer) that hands on to Apache PDFBox for the page count, the page sizes and the pixels.
package ch.woz.app.pdfstub;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.rendering.RenderDestination;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Works as PdfRenderer expects of the device: page sizes in points (after the page's rotation), rendering through the
 * transform (or, without one, stretched over the clip) onto what the bitmap already holds, only inside the clip.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
public class ShadowPdfProcessor {
    private PDDocument document;
    private PDFRenderer renderer;

    /** Skips loading PDFium and the event logger. */
    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        ensurePdfDestroyed();
        String password = params == null ? null : params.getPassword();
        try {
            document = Loader.loadPDF(readAll(input), password == null ? "" : password);
        } catch (InvalidPasswordException e) {
            throw new SecurityException("Password required or incorrect password.", e);
        }
        renderer = new PDFRenderer(document);
    }

    /** Reads the whole file behind the descriptor with positional reads, leaving its offset and its ownership alone. */
    private static byte[] readAll(ParcelFileDescriptor input) throws IOException {
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        long size = channel.size();
        if (size > Integer.MAX_VALUE) {
            throw new IOException("file too large");
        }
        ByteBuffer buffer = ByteBuffer.allocate((int) size);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, buffer.position()) < 0) {
                break;
            }
        }
        return buffer.array();
    }

    @Implementation
    protected int getNumPages() {
        return document().getNumberOfPages();
    }

    @Implementation
    protected int getPageWidth(int pageNum) {
        PDPage page = document().getPage(pageNum);
        PDRectangle box = page.getCropBox();
        return (int) (quarterTurned(page) ? box.getHeight() : box.getWidth());
    }

    @Implementation
    protected int getPageHeight(int pageNum) {
        PDPage page = document().getPage(pageNum);
        PDRectangle box = page.getCropBox();
        return (int) (quarterTurned(page) ? box.getWidth() : box.getHeight());
    }

    private static boolean quarterTurned(PDPage page) {
        return Math.floorMod(page.getRotation(), 180) == 90;
    }

    @Implementation
    protected void renderPage(int pageNum, Bitmap bitmap, Rect destClip, Matrix transform, RenderParams params,
            boolean renderFormFields) {
        if (bitmap == null) {
            throw new NullPointerException("Destination bitmap cannot be null");
        }
        if (params == null) {
            throw new NullPointerException("RenderParams cannot be null");
        }
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            throw new IllegalArgumentException("Unsupported pixel format");
        }
        if (transform != null && !transform.isAffine()) {
            throw new IllegalArgumentException("Transform not affine");
        }
        int mode = params.getRenderMode();
        if (mode != RenderParams.RENDER_MODE_FOR_DISPLAY && mode != RenderParams.RENDER_MODE_FOR_PRINT) {
            throw new IllegalArgumentException("Unsupported render mode");
        }
        if (destClip != null && (destClip.left < 0 || destClip.top < 0
                || destClip.right > bitmap.getWidth() || destClip.bottom > bitmap.getHeight())) {
            throw new IllegalArgumentException("destClip not in bounds");
        }
        int left = destClip != null ? destClip.left : 0;
        int top = destClip != null ? destClip.top : 0;
        int width = (destClip != null ? destClip.right : bitmap.getWidth()) - left;
        int height = (destClip != null ? destClip.bottom : bitmap.getHeight()) - top;
        Matrix matrix = transform;
        if (matrix == null) {
            matrix = new Matrix();
            matrix.postScale(width / (float) getPageWidth(pageNum), height / (float) getPageHeight(pageNum));
            matrix.postTranslate(left, top);
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        float[] v = new float[9];
        matrix.getValues(v);

        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            graphics.setBackground(new Color(0, 0, 0, 0));
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphics.translate(-left, -top);
            graphics.transform(new AffineTransform(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y], v[Matrix.MSKEW_X],
                    v[Matrix.MSCALE_Y], v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]));
            // The pixels come from PDFBox drawing through Java2D rather than from PDFium, so
            // anti-aliased edges and text need not match a device's output pixel for pixel.
            // renderFormFields is never read here, whereas the device passes it on to PDFium to
            // decide whether form fields are drawn.
            renderer.renderPageToGraphics(pageNum, graphics, 1f, 1f,
                    mode == RenderParams.RENDER_MODE_FOR_PRINT ? RenderDestination.PRINT : RenderDestination.VIEW);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            graphics.dispose();
        }

        int[] page = image.getRGB(0, 0, width, height, null, 0, width);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, left, top, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = sourceOver(page[i], pixels[i]);
        }
        bitmap.setPixels(pixels, 0, width, left, top, width, height);
    }

    /** Composites one non-premultiplied ARGB colour over another, as the device draws the page over the bitmap. */
    private static int sourceOver(int src, int dst) {
        int sa = src >>> 24;
        if (sa == 255) {
            return src;
        }
        if (sa == 0) {
            return dst;
        }
        int da = dst >>> 24;
        int outA = sa * 255 + da * (255 - sa);
        if (outA == 0) {
            return 0;
        }
        int color = ((outA + 127) / 255) << 24;
        for (int shift = 0; shift <= 16; shift += 8) {
            int s = (src >> shift) & 0xff;
            int d = (dst >> shift) & 0xff;
            int c = (s * sa * 255 + d * da * (255 - sa) + outA / 2) / outA;
            color |= c << shift;
        }
        return color;
    }

    /** PDFium keeps a page loaded between these calls; PDFBox reads pages on demand, so there is nothing to hold. */
    @Implementation
    protected void retainPage(int pageNum) {
        document().getPage(pageNum);
    }

    @Implementation
    protected void releasePage(int pageNum) {
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
                // the document is dropped either way
            }
            document = null;
            renderer = null;
        }
    }

    private PDDocument document() {
        if (document == null) {
            throw new IllegalStateException("Document is closed or was never created");
        }
        return document;
    }
}
