package com.pdfjet;

/**
 * Single-character PDF path painting operators: stroke outlines, fill paints interiors.
 */
public class Operand {
    public static char STROKE = 'S';
    public static char FILL   = 'f';
}
