/*
 * Holds a pair of strings: a label's text and its time.
 */
package app.main.home

class OrderTimeLabel(val text: String, val time: String)
