// Stand-in for Google Play In-app Billing v3 inventory (Inventory of Google's TrivialDrive
// sample). Nothing is ever owned here.
package app.ui.handlers.billing;

public class Inventory {
}
