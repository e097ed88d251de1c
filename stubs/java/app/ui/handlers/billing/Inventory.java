// Stands in for the list of items the user owns in Play in-app billing (see BillingClient). The
// purchase screen reads nothing from it, and here it is always empty.
package app.ui.handlers.billing;

public class Inventory {
}
