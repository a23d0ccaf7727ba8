/*
 * Text-change callback that regroups a numberanddot field's digits with dot separators through
 * formatNumber; fields of other input types are left untouched.
 */
package vn.me.a.screen;

class DecimalFormatter implements ActionCallback {
    final FilteredTextField field;

    DecimalFormatter(FilteredTextField filteredTextField) {
        field = filteredTextField;
    }

    @Override
    public void actionPerformed(Object input) {
        if (field.getInputType() == FilteredTextField.InputType.numberanddot) {
            field.setText(field.formatNumber(field.getText()));
        }
    }
}
