// Stand-in for TensorFlow Lite's Interpreter (its native runtime is Android-only). It reads the tensor shapes
// and the class colours from the bundled placeholder model (assets/*.tflite, a small text file), and scores
// each output class by how much of the input image lies near that class's colour, normalised to sum 1.
package org.tensorflow.lite;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Interpreter implements AutoCloseable {
    private final Tensor input;
    private final Tensor output;
    private final List<float[]> colours = new ArrayList<>();
    private float spread = 60f;

    public Interpreter(File modelFile) {
        Tensor in = null;
        Tensor out = null;
        try {
            for (String line : Files.readAllLines(modelFile.toPath())) {
                String[] words = line.trim().split("\\s+");
                if (words[0].isEmpty() || words[0].startsWith("#")) continue;
                if (words[0].equals("input")) in = tensor(words);
                else if (words[0].equals("output")) out = tensor(words);
                else if (words[0].equals("spread")) spread = Float.parseFloat(words[1]);
                else colours.add(new float[]{Float.parseFloat(words[0]), Float.parseFloat(words[1]), Float.parseFloat(words[2])});
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalArgumentException("Not a placeholder model: " + modelFile, e);
        }
        if (in == null || out == null || colours.size() != out.numElements()) {
            throw new IllegalArgumentException("Not a placeholder model: " + modelFile);
        }
        input = in;
        output = out;
    }

    private static Tensor tensor(String[] words) {
        int[] shape = new int[words.length - 2];
        for (int i = 0; i < shape.length; i++) shape[i] = Integer.parseInt(words[i + 1]);
        return new ShapeTensor(shape, DataType.valueOf(words[words.length - 1].toUpperCase()));
    }

    /**
     * Any index gives this one tensor here, in getOutputTensor too; TensorFlow Lite throws
     * IllegalArgumentException for an index out of range.
     */
    public Tensor getInputTensor(int index) {
        return input;
    }

    public Tensor getOutputTensor(int index) {
        return output;
    }

    /** input: the image tensor's buffer, [1, height, width, 3]; output: the buffer for the class scores. */
    public void run(Object inputBuffer, Object outputBuffer) {
        // Both buffers must be ByteBuffers here: arrays, which TensorFlow Lite's run also takes,
        // fail this cast.
        ByteBuffer in = ((ByteBuffer) inputBuffer).duplicate().order(ByteOrder.nativeOrder());
        in.rewind();
        boolean floatInput = input.dataType() == DataType.FLOAT32;
        int pixels = input.numElements() / 3;
        double[] scores = new double[colours.size()];
        double total = 0;
        for (int p = 0; p < pixels; p++) {
            float r = floatInput ? in.getFloat() : in.get() & 0xff;
            float g = floatInput ? in.getFloat() : in.get() & 0xff;
            float b = floatInput ? in.getFloat() : in.get() & 0xff;
            for (int k = 0; k < scores.length; k++) {
                float[] c = colours.get(k);
                double d2 = (r - c[0]) * (r - c[0]) + (g - c[1]) * (g - c[1]) + (b - c[2]) * (b - c[2]);
                double s = Math.exp(-d2 / (2.0 * spread * spread));
                scores[k] += s;
                total += s;
            }
        }
        ByteBuffer out = ((ByteBuffer) outputBuffer).order(ByteOrder.nativeOrder());
        out.rewind();
        for (double s : scores) {
            float value = total > 0 ? (float) (s / total) : 0f;
            if (output.dataType() == DataType.FLOAT32) out.putFloat(value);
            else out.put((byte) Math.round(value * 255));
        }
        out.rewind();
    }

    /**
     * Does nothing, so run still works after close; TensorFlow Lite frees the interpreter and
     * throws on later use.
     */
    @Override
    public void close() {
    }

    private static final class ShapeTensor implements Tensor {
        private final int[] shape;
        private final DataType type;

        ShapeTensor(int[] shape, DataType type) {
            this.shape = shape;
            this.type = type;
        }

        @Override public DataType dataType() { return type; }
        @Override public int numDimensions() { return shape.length; }
        @Override public int numBytes() { return numElements() * type.byteSize(); }
        @Override public int numElements() {
            int n = 1;
            for (int s : shape) n *= s;
            return n;
        }
        @Override public int[] shape() { return shape.clone(); }
        @Override public int[] shapeSignature() { return shape.clone(); }
        /**
         * index, name, quantization and asReadOnlyBuffer are fixed here, where TensorFlow Lite
         * reports the tensor's own.
         */
        @Override public int index() { return 0; }
        @Override public String name() { return ""; }
        @Override public QuantizationParams quantizationParams() { return new QuantizationParams(0f, 0); }
        @Override public ByteBuffer asReadOnlyBuffer() { return ByteBuffer.allocate(0).asReadOnlyBuffer(); }
    }
}
