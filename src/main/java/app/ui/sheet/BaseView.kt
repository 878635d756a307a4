/*
 * Marker interface with no members, used as the bound for presenter view types.
 */
package app.ui.sheet

interface BaseView
