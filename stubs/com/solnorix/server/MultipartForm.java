// Stand-in for the feedback server (part of FeedbackServer): reads a multipart/form-data body.
package com.solnorix.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The parts of one multipart/form-data body. Fields and files alike are kept as bytes.
 */
class MultipartForm {

    static class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final List<Part> parts = new ArrayList<>();

    Part get(String name) {
        for (Part part : parts) {
            if (name.equals(part.name)) {
                return part;
            }
        }
        return null;
    }

    /**
     * Splits the body at the boundary named by the Content-Type header.
     *
     * @throws IllegalArgumentException when the header has no boundary or the body is not framed by it
     */
    static MultipartForm parse(String contentType, byte[] body) {
        String boundary = headerParam(contentType, "boundary");
        if (boundary == null || boundary.isEmpty()) {
            throw new IllegalArgumentException("no multipart boundary");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] partEnd = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);

        MultipartForm form = new MultipartForm();
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) {
            throw new IllegalArgumentException("multipart boundary not found");
        }
        pos += delimiter.length;
        while (true) {
            // "--" after a delimiter closes the body; otherwise the line ends and a part starts
            if (pos + 2 <= body.length && body[pos] == '-' && body[pos + 1] == '-') {
                break;
            }
            pos = skipLineEnd(body, pos);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headersEnd < 0) {
                throw new IllegalArgumentException("multipart part without headers");
            }
            Part part = new Part();
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (key.equalsIgnoreCase("Content-Disposition")) {
                    part.name = headerParam(value, "name");
                    part.fileName = headerParam(value, "filename");
                } else if (key.equalsIgnoreCase("Content-Type")) {
                    part.contentType = value;
                }
            }
            int dataStart = headersEnd + 4;
            int dataEnd = indexOf(body, partEnd, dataStart);
            if (dataEnd < 0) {
                throw new IllegalArgumentException("multipart part not closed");
            }
            part.data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, part.data, 0, part.data.length);
            form.parts.add(part);
            pos = dataEnd + partEnd.length;
        }
        return form;
    }

    /** The value of {@code key=value} or {@code key="value"} in a header such as Content-Type. */
    static String headerParam(String header, String key) {
        if (header == null) {
            return null;
        }
        for (String piece : header.split(";")) {
            String item = piece.trim();
            int eq = item.indexOf('=');
            if (eq > 0 && item.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String value = item.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] body, int pos) {
        if (pos < body.length && body[pos] == '\r') {
            pos++;
        }
        if (pos < body.length && body[pos] == '\n') {
            pos++;
        }
        return pos;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
